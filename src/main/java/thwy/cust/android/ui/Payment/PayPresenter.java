/*
 * Presenter side of the checkout screen that PayActivity calls. User actions and lifecycle events
 * go in, and request results come back through the show and on methods. On failure, showOrderState
 * may receive 0 and showPermissionList may receive null.
 */
package thwy.cust.android.ui.Payment;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Payment.GdInfoBean;
import thwy.cust.android.bean.Payment.PermissionBean;

public interface PayPresenter {
    void startPay();
    /**选择支付方式*/
    void selectPayType(int payType);
    void handleActivityResult(int requestCode, int resultCode, Intent data);
    void initFromIntent(Intent intent);
    void handleAliPayResult(String result);
    void showGdInfoList(List<GdInfoBean> gdInfoList);
    void onUnderLinePaySuccess();
    void showOrderState(int state);
    void handleNewIntent(Intent intent);
    void showPermissionList(List<PermissionBean> permissionList);
    void onPayLocked();
    void onResumed();
}
