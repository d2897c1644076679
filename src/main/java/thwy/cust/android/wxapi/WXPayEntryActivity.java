/*
 * Receives WeChat's pay response for this app. onCreate passes the launching intent to the WeChat
 * API with this activity as the handler, then finishes. When a pay response arrives in onResp, its
 * result code is mapped to a type number and passed on to PayResultActivity.
 */
package thwy.cust.android.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.PayResult.PayResultActivity;

/**
 * 微信支付结果: WeChat's pay answer goes on to the pay result screen with the type the pay screens
 * pass (1 paid, 6 cancelled, 3 failed), then this screen closes.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi.handleIntent(getIntent(), this);
        // finish is called right after handing off the intent, so this screen never stays on the
        // back stack.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses to other kinds of command are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            intent.setClass(this, PayResultActivity.class);
            // SINGLE_TOP lets an already visible PayResultActivity receive the intent instead of a
            // second copy being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // 0 成功, -2 用户取消, 其他 失败
            intent.putExtra("type", resp.errCode == 0 ? 1 : resp.errCode == -2 ? 6 : 3);
            // For example, errCode -1 matches neither 0 nor -2, so type 3 is sent.
            startActivity(intent);
        }
    }
}
