/*
 * Tests the wallet (RechargeGifActivity) and its bills (BillActivity) against the test API server.
 * Paying for a coin package while Alipay answers 6001 must leave one unpaid order and the balance
 * unchanged. The agreement link opens WebViewActivity. The bills of the seeded user 13800000001
 * load a second page through the adapter's load-more row.
 */
package com.sollevia.app.tengkuTV.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.module.WebViewActivity;
import com.sollevia.app.tengkuTV.module.vip.BillActivity;
import com.sollevia.app.tengkuTV.module.vip.RechargeGifActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The wallet Mine opens (coin packages, recharge) and its bills. */
public class WalletTest extends VipTestSupport {

    /**
     * Starts the wallet with an explicit intent, as Mine does.
     */
    private RechargeGifActivity wallet() {
        return start(RechargeGifActivity.class, new Intent(RuntimeEnvironment.getApplication(), RechargeGifActivity.class));
    }

    @Test
    public void choosingAPackageOrdersItAndTheUnpaidAnswerLeavesTheBalance() {
        LoginBean login = newUser();
        RechargeGifActivity screen = wallet();
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Ready once six packages are listed and the balance shows the 20 coins that newUser
        // gives.
        waitUntil(() -> list.getAdapter().getItemCount() == 6 && "20".equals(text(root, R.id.balance)));

        // With no package chosen, submit only toasts the request to pick one.
        click(root.findViewById(R.id.submit));
        assertEquals("请选择充值比例", ShadowToast.getTextOfLatestToast());
        // Row 1 is the 30.00 package, and its order must record o_value 300 for that price.
        click(row(list, 1));
        assertEquals("立即充值 ¥30.00", text(root, R.id.submit));
        click(root.findViewById(R.id.submit));
        payWith(R.id.pay_alipay);
        waitForToast("支付失败");

        List<JsonObject> orders = orders(login);
        assertEquals(1, unpaid(orders));
        assertEquals(300, orders.get(0).get("o_value").getAsInt());
        assertEquals("30.00", orders.get(0).get("o_price").getAsString());
        // The unpaid answer changes the balance neither in the store nor on screen.
        assertEquals(20, user(login).get("u_gold").getAsInt());
        assertEquals("20", text(root, R.id.balance));

        click(root.findViewById(R.id.tip));
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The link opens WebViewActivity on a url ending in Topup.html.
        assertTrue(agreement.getStringExtra("url").endsWith("Topup.html"));
    }

    @Test
    public void billsListThePaidOrdersPageByPage() {
        loginAs("13800000001");
        click(wallet().findViewById(R.id.bt_bill));
        BillActivity bills = next(BillActivity.class);
        RecyclerView list = bills.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds at least 20 rows, and row 0 is the newest bill.
        waitUntil(() -> adapter.getData().size() >= 20);
        View newest = row(list, 0);
        assertEquals("微信充值（电视端）", text(newest, R.id.pay_type));
        assertEquals("300金币", text(newest, R.id.pay_coin));

        // With 20 data rows and the load-more row, the adapter has 21 items; binding position 20
        // meets autoLoadMore's test (20 >= 21 - 1), so the next page is requested and the list
        // grows to 24.
        row(list, 20); // the load-more row
        waitUntil(() -> adapter.getData().size() == 24);
        // Index 23 is the last of 24 rows, the oldest bill.
        View oldest = row(list, 23);
        assertEquals("微信充值", text(oldest, R.id.pay_type));
        assertEquals("288.00", text(oldest, R.id.pay_money));
    }
}
