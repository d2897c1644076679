/*
 * Lists what PaymentPresenter needs from its screen: showing the amount, subject and method
 * choice, starting payments by Alipay, WeChat, union pay or a web page, checking that apps are
 * installed, and reporting outcomes. Some calls start remote work whose results come back through
 * the presenter, such as getBussPermission, getOrderState and queryRZNHOrderStatus with its
 * callback.
 */
package thwy.cust.android.ui.Payment;

import android.content.Context;

import thwy.cust.android.bean.Payment.WxPayInfoBean;

public interface PaymentView {

    void setAmount(double amount);

    void setIvAliPaySelectVisible(int visibility);

    Context getContext();

    void getOrderState(String orderId);

    void dataErr(String msg);

    void paySuccess();

    void payErr();

    void payCancel();

    void payFail();

    void payWait();

    void payExist();

    void toWebView(String url);

    void UnderLinePay(String orderId);

    void showMsg(String s);

    boolean isInstallABCAPP();

    /**
     * Pays an existing order by id alone; the longer overload below sends the details needed for a
     * new order.
     */
    void AliPay(String orderId);

    /**
     * useCoupon is 1 when the coupon balance is shown, else 0.
     */
    void AliPay(String userId, String goods, String bussId, String remark, String userName,
                String address, String mobile, int corpId, int useCoupon);

    void startWchatPay(WxPayInfoBean bean);

    void startAliPay(String orderInfo);

    boolean isInstallWchat();

    void getCouponBalance(String balance, boolean visible);

    void getBussPermission(String bussId);

    void initListener();

    void setTvSubject(String s);

    void setTvSubjectValue(String s);

    /**
     * Must answer through the callback: onQuerySuccess when the order is paid, or onQueryRetry so
     * the presenter can ask again.
     */
    void queryRZNHOrderStatus(String communityId, String buildingNo, String roomNo, String payJson,
                              PaymentPresenter.PayQueryCallback callback);

    void startUnionPay(String orderInfo);

    void isEnableAliPay(boolean b);

    void payLock();

}
