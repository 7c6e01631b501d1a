package com.sollevia.app.tengkuTV.wxapi;

import android.content.Intent;

import com.sollevia.app.tengkuTV.module.login.LoginActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * WeChat hands its answers to this screen. An accepted sign-in brings LoginActivity back with the
 * auth code (extra "code"); every answer then closes this screen.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            startActivity(new Intent(this, LoginActivity.class)
                    .putExtra("code", ((SendAuth.Resp) baseResp).code)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        finish();
    }
}
