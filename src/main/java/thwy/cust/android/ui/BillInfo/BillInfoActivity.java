/*
 * Shows a bill payment screen and carries out the payments a presenter asks for, in a passive-view
 * MVP split. onCreate builds the Dagger component, takes the presenter from it and hands it the
 * launch intent, after which the presenter fills the layout through the BillInfoView setters. Taps
 * on the pay rows and the submit button go to the presenter, which in turn calls back into AliPay,
 * WeChatPay, PointPay or getPointBalanceAndSupportCosts. Each of these sends a request through
 * ServiceRequests and reports the answer to a presenter callback. The pay outcome methods each
 * open PayResultActivity with a numeric type and finish this screen.
 */
package thwy.cust.android.ui.BillInfo;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import app.api.ServiceRequests;
import app.databinding.ActivityBillInfoBinding;
import util.DensityUtil;
import util.StringUtils;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.WxPayInfoBean;
import thwy.cust.android.bean.myScore.MyScoreListBean;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.PayResult.PayResultActivity;

public class BillInfoActivity
        extends BaseActivity
        implements BillInfoContract.BillInfoView {

    public static final String param_payment_fees_bean_list = "param_payment_fees_bean_list";
    public static final String param_payment_bill_bean      = "param_payment_bill_bean";

    /**
     * Assigned in onCreate from the Dagger component; every listener and request callback below
     * forwards to it.
     */
    private BillInfoContract.Presenter presenter;

    /**
     * Generated binding for activity_bill_info; all view access in this class goes through it.
     */
    private ActivityBillInfoBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();

        // binding is assigned before handleIntent, because every BillInfoView setter the presenter
        // drives dereferences binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bill_info);

        //初始化 Presenter
        BillInfoComponent billInfoComponent = DaggerBillInfoComponent
                .builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .billInfoModule(new BillInfoModule(this))
                .build();
        // The component injects this activity and also exposes the presenter, which is read into
        // the field on the next line.
        billInfoComponent.inject(this);
        presenter = billInfoComponent.presenter();

        // The presenter receives the launch intent before any other call; the bill data shown on
        // screen is taken from it.
        presenter.handleIntent(getIntent());

        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        // setCompoundDrawables draws a drawable only inside its bounds, so every drawable in this
        // class gets explicit bounds in pixels converted from dp: 20dp square for the back arrow
        // and the pay-row icons, 100dp for the settlement image. Without setBounds the icon would
        // not appear.
        drawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20.0F), (int) DensityUtil.dip2px(this, 20.0F));
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Only defers to super: neither setIntent nor handleIntent is called, so getIntent() keeps
     * returning the launching intent and a re-delivered intent leaves the shown bill unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initListener() {
        // The back arrow just finishes, the same as the hardware back key in onKeyDown.
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The three pay rows pass a fixed index to selectPayMethod: 0 from tvPayAlipay, 1 from
        // tvPayWchatpay, 2 from tvPayUnionpay. The presenter decides what each index means.
        binding.tvPayAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectPayMethod(0);
            }
        });

        binding.tvPayWchatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectPayMethod(1);
            }
        });

        binding.tvPayUnionpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectPayMethod(2);
            }
        });

        // This listener is replaced or cleared whenever setTvPayScoreEnable runs; that method
        // installs an equivalent listener when enabling.
        binding.tvPayScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current tvFlagScore text, as set by setTvFlagScoreText, is passed on as the
                // flag.
                presenter.payByScore(binding.tvFlagScore.getText().toString());
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submitBill();
            }
        });
    }

    @Override
    public void setTvBillSettlementDrawable(@DrawableRes int billSettlementResId) {
        //重设图片大小
        Drawable drawable = ContextCompat.getDrawable(this, billSettlementResId);
        // The settlement image goes in the top slot of tvBillSettlement at 100dp square, with
        // bounds set for the same reason as in onCreate.
        drawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 100.0F), (int) DensityUtil.dip2px(this, 100.0F));
        binding.tvBillSettlement.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void setTvTitleText(String text) {
        binding.tvTitle.setText(text);
    }

    @Override
    public void setRlBillSettlementBoxVisible(int visibility) {
        // visibility is a View constant such as View.VISIBLE or View.GONE and is applied as is;
        // the other visibility setters work the same way.
        binding.rlBillSettlementBox.setVisibility(visibility);
    }

    @Override
    public void setTvHouseAddrText(String text) {
        binding.tvHouseAddr.setText(text);
    }

    @Override
    public void setRlBillInfoBoxVisible(int visibility) {
        binding.rlBillInfoBox.setVisibility(visibility);
    }

    @Override
    public void setTvBillAmountText(String text) {
        binding.tvBillAmount.setText(text);
    }

    @Override
    public void setTvBillTitleText(String text) {
        binding.tvBillTitle.setText(text);
    }

    @Override
    public void setTvBillContentText(String text) {
        binding.tvBillContent.setText(text);
    }

    @Override
    public void setLlPayBoxVisible(int visibility) {
        binding.llPayBox.setVisibility(visibility);
    }

    @Override
    public void setTvPayAlipayCompoundDrawables(@DrawableRes int left, @DrawableRes int right) {
        //重设图片大小
        Drawable leftDrawable = ContextCompat.getDrawable(this, left);
        // Left icon and right marker both get 20dp bounds. The same pattern repeats in each
        // pay-row setter, and only the target view changes.
        leftDrawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20.0F), (int) DensityUtil.dip2px(this, 20.0F));

        Drawable rightDrawable = ContextCompat.getDrawable(this, right);
        rightDrawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20.0F), (int) DensityUtil.dip2px(this, 20.0F));

        binding.tvPayAlipay.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
    }

    @Override
    public void setTvPayWchatpayCompoundDrawables(@DrawableRes int left, @DrawableRes int right) {
        //重设图片大小
        Drawable leftDrawable = ContextCompat.getDrawable(this, left);
        leftDrawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20.0F), (int) DensityUtil.dip2px(this, 20.0F));

        Drawable rightDrawable = ContextCompat.getDrawable(this, right);
        rightDrawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20.0F), (int) DensityUtil.dip2px(this, 20.0F));

        binding.tvPayWchatpay.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
    }

    @Override
    public void setTvPayUnionpayCompoundDrawables(@DrawableRes int left, @DrawableRes int right) {
        //重设图片大小
        Drawable leftDrawable = ContextCompat.getDrawable(this, left);
        leftDrawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20.0F), (int) DensityUtil.dip2px(this, 20.0F));

        Drawable rightDrawable = ContextCompat.getDrawable(this, right);
        rightDrawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20.0F), (int) DensityUtil.dip2px(this, 20.0F));

        binding.tvPayUnionpay.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
    }

    @Override
    public void setTvPayScoreCompoundDrawables(int left, int right) {
        //重设图片大小
        Drawable leftDrawable = ContextCompat.getDrawable(this, left);
        leftDrawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20.0F), (int) DensityUtil.dip2px(this, 20.0F));

        Drawable rightDrawable = ContextCompat.getDrawable(this, right);
        rightDrawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20.0F), (int) DensityUtil.dip2px(this, 20.0F));

        binding.tvPayScore.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
    }

    @Override
    public void setTvFlagScoreText(String text) {
        binding.tvFlagScore.setText(text);
    }

    @Override
    public void setTvPayScoreText(String text) {
        binding.tvPayScore.setText(text);
    }

    @Override
    public void setTvPayScoreEnable(boolean enable) {
        // Enabled and clickable are set on both the container row and the text view, so the state
        // covers the whole row.
        binding.llPayScoreBox.setEnabled(enable);
        binding.llPayScoreBox.setClickable(enable);
        binding.tvPayScore.setEnabled(enable);
        binding.tvPayScore.setClickable(enable);
        if (enable) {
            // Re-installs the same payByScore listener as initListener, so a disable followed by
            // an enable restores tapping.
            binding.tvPayScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.payByScore(binding.tvFlagScore.getText().toString());
                }
            });
            binding.tvPayScore.setAlpha(1);
        } else {
            // Disabled: the listener is removed and the row is dimmed to 60% opacity, so taps no
            // longer reach payByScore.
            binding.tvPayScore.setOnClickListener(null);
            binding.tvPayScore.setAlpha(0.6f);
        }
    }

    @Override
    public void setTvScoreDescription(List<String> scoreRuleList) {
        //积分规则介绍
        StringBuilder accordToBuilder = new StringBuilder();
        // Joins the rule names with the Chinese enumeration comma, leaving one trailing separator
        // that the substring calls below strip: ["A", "B"] builds "A、B、" and is shown as "A、B". A
        // null or empty list gives an empty string, which both rules then insert with nothing in
        // that place.
        if (scoreRuleList != null && scoreRuleList.size() > 0) {
            for (int i = 0; i < scoreRuleList.size(); i++) {
                accordToBuilder.append(scoreRuleList.get(i));
                accordToBuilder.append("、");
            }
        }

        // The joined names appear twice, in rules 1 and 2.
        String temp = "* 积分说明：" +
                "1.只能冲抵" + ((StringUtils.isEmpty(accordToBuilder.toString())) ? "" : accordToBuilder.substring(0, accordToBuilder.length() - 1)) + "。" +
                "\n2.积分数值必须大于所选费用中的" + ((StringUtils.isEmpty(accordToBuilder.toString())) ? "" : accordToBuilder.substring(0, accordToBuilder.length() - 1)) + "金额。" +
                "\n3.如所选费用中还有其他付费用就必须勾选其他一种支付方式一并使用。" +
                "\n4.积分支付完成后不可撤销。\n";
        SpannableStringBuilder sb = new SpannableStringBuilder(temp);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_d83538));
        // Colors only characters 0 to 6, the seven-character heading "* 积分说明：", in red; changing
        // that prefix means changing the end index 7 as well.
        sb.setSpan(span, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvScoreDescription.setText(sb);
    }

    @Override
    public void setTvPayScoreVisible(int visibility) {
        // The score row and its divider line are shown or hidden together.
        binding.llPayScoreBox.setVisibility(visibility);
        binding.viewScoreLine.setVisibility(visibility);
    }

    @Override
    public void AliPay(final String communityId, final String feesIds, final String custId) {
        ServiceRequests requests = new ServiceRequests();
        // onStart and onFinish show and hide the progress indicator around the request. On success
        // the order payload goes to the presenter as a string. A non-success answer shows the
        // payload as a message, and a transport failure shows a fixed message.
        addRequest(requests.generateAlipayOrder(communityId, feesIds, custId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {
                super.onSuccess(isSuccess, o);
                if (isSuccess) {
                    presenter.onAliPayOrderCreated(o.toString());
                } else {
                    showMsg(o.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg("生成账单失败");
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void WeChatPay(final String communityId, final String feesIds, final String custId) {
        ServiceRequests requests = new ServiceRequests();
        // Same flow as AliPay, but with the WeChat order endpoint and onWeChatOrderCreated as the
        // success callback.
        addRequest(requests.generateWeiXinOrder(communityId, feesIds, custId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {
                super.onSuccess(isSuccess, o);
                if (isSuccess) {
                    presenter.onWeChatOrderCreated(o.toString());
                } else {
                    showMsg(o.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg("生成账单失败");
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void startWeChatPay(WxPayInfoBean wxPayInfoBean) {
        // Copies the server-issued prepay fields into a WeChat PayReq. packageValue is the fixed
        // "Sign=WXPay" value used for WeChat app payment requests, and the numeric timestamp is
        // turned into a string by concatenation.
        PayReq req = new PayReq();
        req.appId = wxPayInfoBean.appid;
        req.partnerId = wxPayInfoBean.partnerid;
        req.prepayId = wxPayInfoBean.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayInfoBean.noncestr;
        req.timeStamp = wxPayInfoBean.timestamp + "";
        req.sign = wxPayInfoBean.sign;
        wxApi.sendReq(req);
    }

    @Override
    public void getPointBalanceAndSupportCosts(String mobile) {
        ServiceRequests requests = new ServiceRequests();
        // Both failure paths call setScoreInfo(null), so the presenter gets null for a non-success
        // answer, which also shows the message, and for a network failure, which shows nothing.
        addRequest(requests.getPointBalance(mobile), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {
                super.onSuccess(isSuccess, o);
                if (isSuccess) {
                    // standard data
                    Gson gson = new Gson();
                    // The payload string is parsed as JSON shaped like MyScoreListBean.
                    MyScoreListBean bean =
                            gson.fromJson(o.toString(),
                                    new TypeToken<MyScoreListBean>() {}.getType());

                    // business logic
                    presenter.setScoreInfo(bean);
                } else {
                    showMsg(o.toString());
                    presenter.setScoreInfo(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                presenter.setScoreInfo(null);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void PointPay(String custId, String roomId, String communityId, String mobile, String feesIds,
                         int usePoint, final boolean isAllPaid) {
        ServiceRequests requests = new ServiceRequests();
        addRequest(requests.pointPay(custId, roomId, communityId, mobile, feesIds, usePoint),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isSuccess, Object o) {
                        super.onSuccess(isSuccess, o);
                        if (isSuccess) {
                            // isAllPaid, called navigateToResult in the contract, decides what
                            // success leads to. True opens the result screen through paySuccess.
                            // False calls onPayNotified so the presenter refreshes the data and
                            // the screen stays open.
                            if(!isAllPaid){
                                presenter.onPayNotified(); //刷新数据
                            }else {
                                paySuccess();
                            }
                        } else {
                            showMsg(o.toString());
                        }
                    }

                    // A transport failure leaves for the result screen through payErr. A
                    // non-success answer only shows a message and keeps this screen.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                        payErr();
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                });
    }

    @Override
    public void startAliPay(final String payInfo) {
        // Progress is shown before the pay task starts and is hidden only in the posted Runnable,
        // once the result has arrived.
        setProgressVisible(true);
        run(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BillInfoActivity.this);
                // PayTask.pay returns the Alipay result string when the flow ends; the true
                // argument asks the SDK to show its own loading UI.
                final String result = alipay.pay(payInfo, true);

                // The progress view and the presenter are updated inside post rather than in the
                // Runnable given to run that waited on pay.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(false);
                        presenter.onAliPayResult(result);
                    }
                });
            }
        });
    }

    @Override
    public void paySuccess() {
        // Each outcome starts PayResultActivity with a "type" extra and then finishes this screen.
        // The values are 1 for paySuccess, 2 for payWait, 3 for payFail, 5 for payErr and 6 for
        // payCancel.
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        // With FLAG_ACTIVITY_SINGLE_TOP, a PayResultActivity already at the top of the stack
        // receives this intent in onNewIntent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 1);
        startActivity(intent);
        // finish removes the bill screen, so going back from the result screen does not return to
        // it.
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
    public void payCancel() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 6);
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

    /**
     * ---------------------------------  Override Method  ----------------------------------------
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press finishes directly and consumes the event; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
