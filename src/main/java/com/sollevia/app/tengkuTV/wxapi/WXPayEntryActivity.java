package com.sollevia.app.tengkuTV.wxapi;

import com.sollevia.app.tengkuTV.bean.BuyEvnet;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands its pay results to this screen. A paid order is posted as a BuyEvnet to the screens
 * that wait for it; every answer then closes this screen.
 */
public class WXPayEntryActivity extends BaseWXEntryActivity {
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new BuyEvnet());
        }
        finish();
    }
}
