package com.sollevia.app.tengkuTV.vip;

import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.testsupport.AppTest;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import standin.api.Store;

/** Users of their own (so paying changes no seeded user), the payment stand-ins' answers and the pay popup. */
abstract class VipTestSupport extends AppTest {
    private static int users;

    @Before
    public void loggedOutAndUnpaid() {
        PreferenceManager.getInstance().setLogin(null);
        alipayAnswers("6001");
    }

    @After
    public void alipayUnpaidAgain() {
        alipayAnswers("6001");
    }

    /** A new user at the stand-in, not VIP, with 20 coins, signed in as the app does. */
    protected static LoginBean newUser() {
        JsonObject user = api.store().find("users", "u_phone", "13800000002").deepCopy();
        String phone = "1390000" + String.format("%04d", ++users);
        user.addProperty("u_phone", phone);
        user.remove("token");
        api.store().insert("users", "u_id", user);
        return loginAs(phone);
    }

    protected static JsonObject user(LoginBean login) {
        return api.store().find("users", "u_id", login.getU_id());
    }

    protected static List<JsonObject> orders(LoginBean login) {
        return api.store().where("vip_orders", "u_id", login.getU_id());
    }

    /** What the Alipay stand-in answers every payment with ("9000" paid); test code alone sets it. */
    protected static void alipayAnswers(String resultStatus) {
        try {
            Field field = PayTask.class.getDeclaredField("resultStatus");
            field.setAccessible(true);
            field.set(null, resultStatus);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The payment provider confirming the order to the API server: test code alone plays that part,
     * marking the order paid and giving its user the plan's months of VIP.
     */
    protected static void providerNotifiesPaid(String orderNo) {
        JsonObject order = api.store().find("vip_orders", "order_no", orderNo);
        JsonObject plan = api.store().find("vip_plans", "vm_vip_type", order.get("o_value").getAsInt());
        JsonObject user = api.store().find("users", "u_id", order.get("u_id").getAsInt());
        order.addProperty("o_status", 1);
        order.addProperty("o_pay_time", Store.now());
        order.addProperty("o_pay_method", 1);
        user.addProperty("u_vip_status", 1);
        user.addProperty("u_vip_expire", LocalDateTime.now().plusMonths(plan.get("vm_months").getAsInt())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }

    /** Taps a payment way in the pay popup that is showing. */
    protected static void payWith(int wayId) {
        PopupWindow pop = popupWindow();
        ShadowToast.reset();
        click(pop.getContentView().findViewById(wayId));
    }

    static int unpaid(List<JsonObject> orders) {
        return Store.filter(orders, "o_status", 0).size();
    }
}
