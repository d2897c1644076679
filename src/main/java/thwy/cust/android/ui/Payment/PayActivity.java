/*
 * Checkout screen that turns a presenter's decisions into network calls, payment SDK launches and
 * result-screen navigation. A PaymentPresenter is created with this view and starts from the
 * launching intent; button taps, resumes, new intents and activity results are all forwarded to
 * it. Each request goes through addRequest with an observer that toggles the progress view on
 * start and finish and parses the server's JSON string before calling back into the presenter.
 * Payment outcomes end here by opening PayResultActivity with an integer code and closing this
 * screen.
 */
package thwy.cust.android.ui.Payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.List;

import app.api.ServiceRequests;

import app.AppEnv;

import app.databinding.PayBinding;

import com.google.gson.reflect.TypeToken;

import thwy.cust.android.R;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.bean.Payment.GdInfoBean;
import thwy.cust.android.bean.Payment.PermissionBean;
import thwy.cust.android.bean.Payment.WxPayInfoBean;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.ui.PayResult.PayResultActivity;
import thwy.cust.android.ui.Base.BaseActivity;

public class PayActivity extends BaseActivity implements PaymentView{
    private PayBinding binding;
    private PayPresenter  presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_pay);
        // The presenter is built by hand with this activity as its view. Any view calls it makes
        // during initFromIntent rely on the binding set just above.
        presenter = new PaymentPresenter(this);
        presenter.initFromIntent(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running instance does not replace getIntent, so the
        // presenter receives it directly.
        presenter.handleNewIntent(intent);
    }

    @Override
    public void initListener() {
        binding.rlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Alipay row passes PayTypes.ALIPAY, code 1, to the presenter.
                presenter.selectPayType(PayTypes.ALIPAY);
            }
        });
        binding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startPay();
            }
        });
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void dataErr(String dataErr) {
        // The screen closes right after the message, returning the user to the previous screen.
        showMsg(dataErr);
        finish();
    }

    @Override
    public void setTvSubject(String subjectText) {
        binding.tvSubject.setText(subjectText);
    }

    @Override
    public void setTvSubjectValue(String subjectValue) {
        binding.tvSubjectValue.setText(subjectValue);
    }

    @Override
    public void setAmount(double amount) {
        // The amount goes through the pay_amount string resource, so its decimal layout follows
        // that resource's format specifier and the default locale.
        binding.tvAmount.setText(String.format(getString(R.string.pay_amount), amount));
    }

    @Override
    public void setIvAliPaySelectVisible(int visibility) {
        binding.ivAliPaySelect.setVisibility(visibility);
    }

    /**
     * Creates a new order on the server from the buyer and goods details via generateCebpayOrder.
     * A successful reply is a JSON array parsed into GdInfoBean and handed to the presenter. A
     * reply with success false calls nothing.
     */
    @Override
    public void AliPay(String userId, String goods, String bussId, String remark, String userName, String address, String mobile, int corpId, int useCoupon) {

        ServiceRequests serviceRequests = new ServiceRequests();
        addRequest(serviceRequests.generateCebpayOrder(userId, goods, bussId,remark, userName, address,mobile,corpId,useCoupon),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        if (success) {
                            Gson gson = new Gson();
                            List<GdInfoBean> list = gson.fromJson(data.toString(), new TypeToken<List<GdInfoBean>>() {
                            }.getType());
                            presenter.showGdInfoList(list);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String errMsg) {
                        // An error whose message contains the pay_lock_str text is treated as a
                        // locked payment and routed to the presenter instead of being shown. Any
                        // other error is only displayed.
                        if(errMsg.contains(getString(R.string.pay_lock_str))) {
                            presenter.onPayLocked();
                        } else {
                            showMsg(errMsg);
                        }
                    }


                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                }
        );
    }

    /**
     * Same flow as the overload above, but it resumes an existing order by id through
     * continueCebpayOrder instead of creating one.
     */
    @Override
    public void AliPay(String orderId) {
        ServiceRequests serviceRequests = new ServiceRequests();
        addRequest(serviceRequests.continueCebpayOrder(orderId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        if (success) {
                            Gson gson = new Gson();
                            List<GdInfoBean> list = gson.fromJson(data.toString(), new TypeToken<List<GdInfoBean>>() {
                            }.getType());
                            presenter.showGdInfoList(list);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String errMsg) {
                        if(errMsg.contains(getString(R.string.pay_lock_str))) {
                            presenter.onPayLocked();
                        } else {
                            showMsg(errMsg);
                        }
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                }
        );
    }

    /**
     * Asks the server for the payment permissions of a business id. On failure the message is
     * shown and the presenter receives null. A reply with success false calls neither.
     */
    @Override
    public void getBussPermission(String bussId) {

        ServiceRequests serviceRequests = new ServiceRequests();
        addRequest(serviceRequests.checkPayInfo(bussId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        if (success) {
                            Gson gson = new Gson();
                            List<PermissionBean> list = gson.fromJson(data.toString(), new TypeToken<List<PermissionBean>>() {
                            }.getType());
                            presenter.showPermissionList(list);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String errMsg) {
                        showMsg(errMsg);
                        presenter.showPermissionList(null);
                    }


                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                }
        );
    }

    @Override
    @SuppressLint("")
    public void getCouponBalance(String couponBalance, boolean hasCoupon) {
        // With a coupon, the balance string is appended to the label prefix, so "5.00" ends the
        // label with ￥5.00. Without one, the label is removed from the layout.
        if(hasCoupon) {
            binding.tvCoupon.setVisibility(View.VISIBLE);
            binding.tvCoupon.setText(" (已使用优惠券抵扣: ￥"+couponBalance+"" );
        } else {
            binding.tvCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Creates an offline order for the given id. On success the server's reply text is shown as is
     * and the presenter is told. Failures get the same lock check as the online order calls.
     */
    @Override
    public void UnderLinePay(String orderId) {
        ServiceRequests serviceRequests = new ServiceRequests();
        addRequest(serviceRequests.generateOfflineOrder(orderId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        if (success) {
                            showMsg(data.toString());
                            presenter.onUnderLinePaySuccess();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String errMsg) {
                        if(errMsg.contains(getString(R.string.pay_lock_str))) {
                            presenter.onPayLocked();
                        } else {
                            showMsg(errMsg);
                        }
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                }
        );
    }

    @Override
    public void toWebView(String url) {
        // Opened for a result with request code 0x10. The outcome returns through
        // onActivityResult, which forwards it to the presenter.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        intent.putExtra("heading", "");
        intent.putExtra("url", url);
        startActivityForResult(intent, 0x10);
    }

    @Override
    public void getOrderState(String outTradeNo) {
        addRequest(ServiceRequests.getCebpayOrderState(outTradeNo),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        super.onSuccess(success, data);
                        // Only a successful reply whose data is an Integer passes its value. For
                        // example, data 2 gives 2, while data "2" as a String, a failed reply or
                        // onFailure all give 0.
                        presenter.showOrderState(success && data instanceof Integer ? (int)data : 0);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String errMsg) {
                        showMsg(errMsg);
                        presenter.showOrderState(0);
                    }
                }
        );
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume is passed to the presenter, including the return from an external payment
        // app.
        presenter.onResumed();
    }

    @Override
    public void isEnableAliPay(boolean isEnable) {
        // GONE removes the Alipay row from the layout rather than leaving an empty gap.
        if(isEnable) {
            binding.rlAliPay.setVisibility(View.VISIBLE);
        } else {
            binding.rlAliPay.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isInstallWchat() {
        // A fresh API instance is created and registered with the configured app id on every
        // check.
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        api.registerApp(AppConfig.getWxAppId());
        return api.isWXAppInstalled();
    }

    @Override
    public boolean isInstallABCAPP() {
        return false;
    }

    //支付宝
    @Override
    public void startAliPay(String payInfo) {
        //异步处理调用支付接口
        AppEnv.getExecutors().runOnBackground(new PayTaskRunnable(payInfo));
    }
    //银联支付
    @Override
    public void startUnionPay(String outTradeNo) {
        // The trade number is handed to the UnionPay plugin, whose outcome comes back through
        // onActivityResult.
        UPPayAssistEx.startPay(this, null, null, outTradeNo, "");
    }

    @Override
    public void queryRZNHOrderStatus(String communityId, String buildingNo, String roomNo, String payJson, final PaymentPresenter.PayQueryCallback callback) {
    }
    //后台线程同步调用支付宝
    class PayTaskRunnable implements Runnable {
        String payInfo = "";
        PayTaskRunnable (String payInfo) {
            this.payInfo = payInfo;
        }
        @Override
        public void run() {
            PayTask alipay = new PayTask(PayActivity.this);
            final String result = alipay.pay(payInfo, true);
            // The result string is posted back to the main thread because the presenter updates
            // views with it.
            AppEnv.getExecutors().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    presenter.handleAliPayResult(result);
                }
            });
        }
    }

    //微信支付
    @Override
    public void startWchatPay(WxPayInfoBean bean) {
        // The order's own app id is stored and registered before sending. It may differ from the
        // AppConfig id that isInstallWchat registers.
        AppPreferences.getInstance().saveWxAppId(bean.appid);
        final IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        api.registerApp(bean.appid);

        // Each request field is copied from the server's bean. packageValue is fixed, and the
        // numeric timestamp becomes a string by concatenation.
        PayReq request = new PayReq();
        request.appId = bean.appid;
        request.partnerId = bean.partnerid;
        request.prepayId= bean.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr= bean.noncestr;
        request.timeStamp= bean.timestamp+"";
        request.sign= bean.sign;
        api.sendReq(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each outcome method opens PayResultActivity with its code and finishes this screen, so back
     * does not return to checkout. The codes are 1 success, 2 wait, 3 fail, 4 lock, 5 error, 6
     * cancel and 7 exist.
     */
    @Override
    public void paySuccess() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void payWait() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    @Override
    public void payFail() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 3);
        startActivity(intent);
        finish();
    }

    @Override
    public void payLock() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 4);
        startActivity(intent);
        finish();
    }

    @Override
    public void payCancel() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 6);
        startActivity(intent);
        finish();
    }

    @Override
    public void payErr() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 5);
        startActivity(intent);
        finish();
    }

    /**
     * Code 7 has no case on the result screen, so it shows no tips and keeps the default result
     * colour.
     */
    @Override
    public void payExist() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 7);
        startActivity(intent);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, including the web view's 0x10, is forwarded with its request and
        // result codes unchanged.
        presenter.handleActivityResult(requestCode,resultCode,data);
    }

    /**
     * Integer codes for payment types, as passed to selectPayType.
     */
    final static class PayTypes {
        final static int ALIPAY = 0x01;
        final static int WECHAT = 0x02;
        final static int TYPE_3 = 0x03;
        final static int TYPE_4 = 0x04;
        final static int TYPE_5 = 0x05;
    }


}
