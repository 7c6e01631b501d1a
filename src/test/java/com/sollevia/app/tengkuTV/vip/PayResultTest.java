/*
 * Checks that a WeChat pay answer reaching the app's WXPayEntryActivity through the WeChat SDK's
 * MMessageActV2 always closes that screen, and that only an ERR_OK answer gets a BuyEvnet to
 * subscribers on the default EventBus. A BuyScreen counts the events it receives. It stays
 * registered only for the test and is unregistered in finally, so later tests never receive its
 * events.
 */
package com.sollevia.app.tengkuTV.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.sollevia.app.tengkuTV.bean.BuyEvnet;
import com.sollevia.app.tengkuTV.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** WeChat handing its pay result to the app's pay entry screen. */
public class PayResultTest extends VipTestSupport {

    public static class BuyScreen {
        int paid;

        @Subscribe
        public void onGetMessage(BuyEvnet event) {
            paid++;
        }
    }

    /** What the WeChat app sends the app's WXPayEntryActivity after a payment. */
    private static WXPayEntryActivity weChatAnswers(int errCode) {
        // Builds the response as the WeChat app would: the errCode goes into a Bundle via
        // toBundle, and it is sent addressed to this app's own package and its
        // wxapi.WXPayEntryActivity class.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The send starts WXPayEntryActivity, which next hands back so the test can check
        // isFinishing.
        return next(WXPayEntryActivity.class);
    }

    @Test
    public void onlyAPaidAnswerReachesTheWaitingScreens() {
        BuyScreen screen = new BuyScreen();
        EventBus.getDefault().register(screen);
        try {
            // The cancel comes first, so paid still at 0 proves a cancel posts nothing, and the
            // step to 1 belongs to the ERR_OK answer alone.
            assertTrue(weChatAnswers(PayResp.ErrCode.ERR_USER_CANCEL).isFinishing());
            assertEquals(0, screen.paid);
            assertTrue(weChatAnswers(PayResp.ErrCode.ERR_OK).isFinishing());
            assertEquals(1, screen.paid);
        } finally {
            // Unregistering in finally keeps this subscriber from counting events posted by any
            // later test, even after a failed assert.
            EventBus.getDefault().unregister(screen);
        }
    }
}
