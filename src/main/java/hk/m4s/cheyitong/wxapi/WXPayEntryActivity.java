package hk.m4s.cheyitong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.ui.event.PaySucessMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay callback. The result is left in refreshFlag for the paying screen's onResume:
 * -1 nothing pending, 1 paid (that screen confirms with the server), 2 failed or cancelled. The
 * paying screens reset it to -1 once handled.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static int refreshFlag = -1;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The paying screen saved its app id under Constant.WXAPPID before sending the request.
        api = WXAPIFactory.createWXAPI(this, SharedPreferencesUtils.getSharedPreferences(Constant.WXAPPID, ""));
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                refreshFlag = 1;
                EventBus.getDefault().post(new PaySucessMessageEvent("微信支付成功"));
            } else {
                refreshFlag = 2;
            }
        }
        finish();
    }
}
