/*
 * Plays the part of WeChat and QQ on a device with neither installed, and checks that both
 * sign-ins end in a stored login. For WeChat the test sends the auth answer through MMessageActV2;
 * WXEntryActivity relaunches LoginActivity with the code, and that intent reaches the login screen
 * through newIntent. For QQ a launcher under QQ's package is registered, the login screen's
 * request for a result is answered, and the unbound account binds a phone through
 * ThirdBindActivity.
 */
package com.sollevia.app.tengkuTV.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.LoginBean;
import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.sollevia.app.tengkuTV.module.login.ThirdBindActivity;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * WeChat and QQ sign-in. No WeChat or QQ app is on the device, so the test plays their part: it hands
 * the app the answer those apps hand back after the user agrees.
 */
public class ThirdLoginTest extends AccountTestSupport {

    /**
     * Kept as a controller so a later intent can reach the same screen through newIntent, as
     * WXEntryActivity's CLEAR_TOP and SINGLE_TOP flags would deliver it.
     */
    private static ActivityController<LoginActivity> login() {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
    }

    /** What the WeChat app sends the app's WXEntryActivity after the user allowed the sign-in. */
    private static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "tengku_login";
        Bundle bundle = new Bundle();
        // The SDK's own toBundle writes the answer, so handleIntent in WXEntryActivity reads the
        // same code back in onResp.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
    }

    @Test
    public void boundWeChatLogsIn() {
        ActivityController<LoginActivity> controller = login();
        LoginActivity login = controller.get();
        tap(login, R.id.wechat_login);
        // With no WeChat app the tap only shows wechat_install_tip; the test supplies the answer
        // itself.
        assertToast(login.getString(R.string.wechat_install_tip));

        weChatAnswers("wxcode_901");
        WXEntryActivity entry = next(WXEntryActivity.class);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(true, entry.isFinishing());
        controller.newIntent(back);
        waitUntil(login::isFinishing);

        LoginBean stored = PreferenceManager.getInstance().getLogin();
        // Code wxcode_901 leads to user 901, whose row under phone 13900000901 gives the expected
        // token.
        assertEquals(901, stored.getU_id());
        assertEquals(user("13900000901").get("token").getAsString(), stored.getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void unboundQQBindsAPhoneAndLogsIn() {
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for QQ's package lets the login screen see QQ as
        // installed and start it for a result.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(qq, launcher);

        LoginActivity login = login().get();
        tap(login, R.id.qq_login);
        ShadowActivity.IntentForResult toQQ = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", toQQ.intent.getComponent().getPackageName());
        // QQ's answer as a key_response JSON with ret 0, an openid no user has bound, and an
        // access token.
        shadowOf(login).receiveResult(toQQ.intent, Activity.RESULT_OK, new Intent()
                .putExtra("key_response", "{\"ret\":0,\"openid\":\"qq_openid_new\",\"access_token\":\"qqtoken_new\"}"));

        // An unbound openid makes the login screen start the bind screen for a result once the
        // test API answers.
        waitUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toBind = shadowOf(login).getNextStartedActivityForResult();
        ThirdBindActivity bind = start(ThirdBindActivity.class, toBind.intent);
        type(bind, R.id.phone, "13700000003");
        type(bind, R.id.code, requestCode(bind, R.id.get_code, "13700000003"));
        tap(bind, R.id.bind);
        waitUntil(bind::isFinishing);
        // The bind screen's result code and intent are handed to the login screen as on return,
        // which makes it finish.
        shadowOf(login).receiveResult(toBind.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());

        assertEquals(true, login.isFinishing());
        LoginBean stored = PreferenceManager.getInstance().getLogin();
        assertNotNull(stored);
        assertEquals("13700000003", stored.getU_phone());
        // The new phone user has QQ bound (1), keeps the openid on its row, and carries the
        // nickname given to new QQ users.
        assertEquals(1, stored.getU_qqbind_status());
        assertEquals("qq_openid_new", user("13700000003").get("u_qq_openid").getAsString());
        assertEquals("QQ新用户", stored.getU_nick_name());
    }
}
