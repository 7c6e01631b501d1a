/*
 * Drives the VIP tab (VIPFragment) and VIPActivity against the test API server. Each test starts
 * logged out, with PayTask answering 6001 unless alipayAnswers changes it. The test checks each
 * payment attempt through the vip_orders rows it leaves, the user's u_vip_status in the store, the
 * login cached in PreferenceManager, and the texts on screen. VIP is granted in the store only
 * through providerNotifiesPaid, which test code calls after a 9000 answer.
 */
package com.sollevia.app.tengkuTV.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.module.vip.VIPActivity;
import com.sollevia.app.tengkuTV.module.vip.VIPFragment;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** The VIP tab (third tab of the main screen) and the VIP screen Mine's renewal opens. */
public class VipTest extends VipTestSupport {

    /**
     * Hosts a new VIPFragment and waits until R.id.y_price has text, so the plan prices are bound
     * before any test reads or taps them.
     */
    private View vipTab() {
        VIPFragment tab = new VIPFragment();
        host(tab);
        View root = tab.getView();
        waitUntil(() -> text(root, R.id.y_price).length() > 0);
        return root;
    }

    @Test
    public void visitorIsSentToLogin() {
        // The count is taken before the tab loads, so the last assert proves that a visitor's tap
        // on open_vip wrote no order.
        int orders = api.store().table("vip_orders").size();
        View tab = vipTab();
        assertEquals("游客", text(tab, R.id.name));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.bt_login).getVisibility());
        click(tab.findViewById(R.id.open_vip));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(orders, api.store().table("vip_orders").size());
    }

    @Test
    public void choosingAPlanOrdersItAndTheUnpaidAnswerLeavesTheUserNotVip() {
        LoginBean login = newUser();
        View tab = vipTab();
        assertEquals("30.00", text(tab, R.id.m_price));
        assertEquals("78.00", text(tab, R.id.j_price));
        assertEquals("288.00", text(tab, R.id.y_price));
        // The not-VIP tip is waited for rather than asserted at once, since the tab only waits for
        // the price texts.
        waitUntil(() -> "您还未开通VIP".equals(text(tab, R.id.tip)));

        // vip_j picks the 78.00 plan; each order below must carry o_value 2 and that price.
        click(tab.findViewById(R.id.vip_j));
        click(tab.findViewById(R.id.open_vip));
        // PayTask still answers 6001 from the @Before, so the Alipay attempt ends in the failure
        // toast, and the WeChat attempt is expected to end in the same toast.
        payWith(R.id.pay_alipay);
        waitForToast("支付失败");
        click(tab.findViewById(R.id.open_vip));
        payWith(R.id.pay_wechat);
        waitForToast("支付失败");

        List<JsonObject> orders = orders(login);
        // Two attempts leave two orders, and unpaid counts those with o_status 0, so both stay in
        // the store unpaid.
        assertEquals(2, orders.size());
        assertEquals(2, unpaid(orders));
        for (JsonObject order : orders) {
            assertEquals(2, order.get("o_value").getAsInt());
            assertEquals("78.00", order.get("o_price").getAsString());
        }
        // The store, the cached login and the tip all still show the user as not VIP.
        assertEquals(0, user(login).get("u_vip_status").getAsInt());
        assertEquals(0, PreferenceManager.getInstance().getLogin().getU_vip_status());
        assertEquals("您还未开通VIP", text(tab, R.id.tip));
    }

    @Test
    public void aPaidAnswerMakesTheUserVipAndTheScreenShowsIt() {
        LoginBean login = newUser();
        // Set before the activity is built, so the Alipay payment below is answered 9000; the
        // @After puts 6001 back.
        alipayAnswers("9000");
        ActivityController<VIPActivity> controller = Robolectric.buildActivity(VIPActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VIPActivity.class)).setup();
        View screen = controller.get().getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.y_price).length() > 0 && "您还未开通VIP".equals(text(screen, R.id.tip)));

        click(screen.findViewById(R.id.vip_y));
        click(screen.findViewById(R.id.open_vip));
        payWith(R.id.pay_alipay);
        waitForToast("支付成功");
        // A user from newUser has no orders before this one, so index 0 is the order just made for
        // vip_y, with o_value 3.
        JsonObject order = orders(login).get(0);
        assertEquals(3, order.get("o_value").getAsInt());
        // Plays the provider: it marks the order paid and adds the plan's vm_months to now for
        // u_vip_expire, which is what sets u_vip_status to 1.
        providerNotifiesPaid(order.get("order_no").getAsString());
        JsonObject user = user(login);
        assertEquals(1, user.get("u_vip_status").getAsInt());

        // Pause and resume make the screen show the new state; the tip must then carry exactly the
        // u_vip_expire that providerNotifiesPaid wrote.
        controller.pause().resume();
        waitUntil(() -> text(screen, R.id.tip).equals("视频会员VIP:" + user.get("u_vip_expire").getAsString()));
        assertEquals("续费VIP", text(screen, R.id.open_vip));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vip_grade).getVisibility());
        assertEquals(1, PreferenceManager.getInstance().getLogin().getU_vip_status());

        // a member renews: the renewal dialog leads on to the payment ways
        click(screen.findViewById(R.id.open_vip));
        // For a member, open_vip opens a renewal dialog, and its renew button must lead on to the
        // pay popup.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.renew));
        assertTrue(popupWindow().isShowing());
    }

    @Test
    public void anAlipayAnswerComingAfterTheTabIsGoneIsDropped() throws Exception {
        newUser();
        VIPFragment tab = new VIPFragment();
        // The host activity is kept so the fragment can be removed from it after the payment has
        // started.
        FragmentActivity host = host(tab).get();
        View root = tab.getView();
        waitUntil(() -> text(root, R.id.y_price).length() > 0);
        click(root.findViewById(R.id.open_vip));
        // performClick is used on its own, so the work it queues is run below one task at a time
        // rather than all at once.
        popupWindow().getContentView().findViewById(R.id.pay_alipay).performClick();

        // one task at a time until the payment is handed to Alipay: its answer comes after the user left
        Field payHandler = VIPFragment.class.getDeclaredField("payHandler");
        payHandler.setAccessible(true);
        // Steps the main looper one task at a time until VIPFragment's private payHandler field,
        // read by reflection, is set, the point where the payment is with Alipay.
        waitUntil(() -> shadowOf(Looper.getMainLooper()).runOneTask(), 5, () -> {
            try {
                return payHandler.get(tab) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // commitNow removes the fragment at once, before the Alipay answer is handled; settle then
        // runs the rest, and a dropped answer must show no toast.
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        settle();
        assertNull(toast());
    }
}
