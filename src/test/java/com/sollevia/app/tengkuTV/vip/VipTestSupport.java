package com.sollevia.app.tengkuTV.vip;

import static org.junit.Assert.assertEquals;

import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.testsupport.AppTest;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /** The payment provider's server telling the API that the order was paid. */
    protected static void providerNotifiesPaid(String orderNo) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(api.url() + "/Vip/payNotify").openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("order_no=" + orderNo + "&pay_method=1").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, connection.getResponseCode());
            connection.getInputStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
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
