/*
 * Drives a bill payment screen: it reads either a list of unpaid fees or one paid bill from the
 * launching intent, fills the view, and lets the user choose Alipay, WeChat Pay or point
 * deduction. The fee list, point balance and deductible total sit in fields shared across calls,
 * so handleIntent must run first, and setScoreInfo fills the point data once the view has fetched
 * it. submitBill either sends a point payment or falls through to onPayNotified, which joins the
 * fee ids and asks the view to create an order. The view passes the order and SDK replies back to
 * the Alipay and WeChat callbacks, which map them to success, wait, cancel or error screens.
 */
package thwy.cust.android.ui.BillInfo;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.AliPayInfoBean;
import thwy.cust.android.bean.Payment.AlipayResultBean;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Payment.PaymentFeesBean;
import thwy.cust.android.bean.Payment.WxPayInfoBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.myScore.MyScoreListBean;
import thwy.cust.android.model.User.UserModel;
import com.google.gson.reflect.TypeToken;

public class BillPayPresenter implements BillInfoContract.Presenter {

    /**
     * Formats amounts with exactly two decimals, for example 3.5 becomes "3.50"; DecimalFormat
     * rounds half-even by default.
     */
    DecimalFormat amountFormat = new DecimalFormat("######0.00");
    private BillInfoContract.BillInfoView view;
    private UserModel userModel;
    private List<PaymentFeesBean> paymentFees; //缴费项列表
    private PaymentBillBean paymentBill;
    /**
     * 0 is Alipay, 1 is WeChat Pay and 2 is UnionPay; selectPayMethod treats any other value as
     * Alipay.
     */
    private int payType;    //默认使用支付宝支付
    private List<String> supportCosts = new ArrayList<>();
    /**
     * Compared directly against the yuan total of deductible fees, so one point is weighed against
     * one yuan.
     */
    private int pointBalance;   //用户积分
    private float scoreDeduction;   //预估积分抵扣
    private float totalDue; //已选择费用总额
    private List<String> selectedFeeIds = new ArrayList<>(); //可积分抵扣费用id
    private int deductionAmount = 0;  //积分抵扣金额

    @Inject
    public BillPayPresenter(BillInfoContract.BillInfoView view, UserModel userModel) {
        this.view = view;
        this.payType = 0;
        this.userModel = userModel;
    }


    @Override
    public void handleIntent(Intent intent) {
        paymentBill = intent.getParcelableExtra("param_payment_bill_bean");
        paymentFees = intent.getParcelableArrayListExtra("param_payment_fees_bean_list");
        // Unpaid mode needs a non-empty fee list and paid mode needs the bill, so the method stops
        // if neither is present.
        if (paymentBill == null && (paymentFees == null || paymentFees.size() == 0)) {
            view.showMsg("账单数据异常");
            return;
        }
        view.initListener();
        view.setTvBillSettlementDrawable(R.mipmap.bill_settlement);
        String billTitle;
        String billContent = "";
        if (paymentFees != null && paymentFees.size() != 0) {
            totalDue = 0;
            for (PaymentFeesBean bean : paymentFees) {
                if (bean.isSelect()) {
                    totalDue += bean.getDebtsAmount();
                    billContent += bean.getCostName() + ",";
                }
            }
            // The title spans the first and last fee's due month, taking the first seven
            // characters, for example "yyyy-MM", so each due date must be at least that long.
            String start = paymentFees.get(0).getFeesDueDate().substring(0, 7);
            String end = paymentFees.get(paymentFees.size() - 1).getFeesDueDate().substring(0, 7);
            billTitle = start + "~" + end;
            if (!util.StringUtils.isEmpty(billContent)) {
                // Drops the trailing comma; if the names still exceed 30 characters they are cut
                // and the count of all fees in the list, not just the selected ones, is appended.
                billContent = billContent.substring(0, billContent.length() - 1);
                if (billContent.length() > 30) {
                    billContent = billContent.substring(0, 30) + "等" + paymentFees.size() + "项费用";
                }
            }

            view.setTvTitleText("未缴账单详情");
            view.setRlBillSettlementBoxVisible(View.GONE);
            view.setRlBillInfoBoxVisible(View.VISIBLE);
            view.setLlPayBoxVisible(View.VISIBLE);
            view.setTvBillAmountText(amountFormat.format(totalDue));

            // Only builds whose VERSION_TYPE resource is "junfa" offer point payment; the point
            // balance request goes through the view, which later answers via setScoreInfo.
            if (App.getInstance().getString(R.string.VERSION_TYPE).equals("junfa")) {
                HousesBean houseInfo = userModel.loadHousesBean();
                //获取积分账户信息
                if (houseInfo != null && !util.StringUtils.isEmpty(houseInfo.getCustMobile()))
                    view.getPointBalanceAndSupportCosts(houseInfo.getCustMobile().substring(0, Math.min(11, houseInfo.getCustMobile().length())));
                view.setTvPayScoreVisible(View.VISIBLE);
            } else {
                view.setTvPayScoreVisible(View.GONE);
            }

        } else {
            view.setTvTitleText("已缴账单详情");
            view.setRlBillSettlementBoxVisible(View.VISIBLE);
            view.setRlBillInfoBoxVisible(View.VISIBLE);
            view.setLlPayBoxVisible(View.GONE);
            // Paid mode shows the bill's due amount and hides the payment box, so no payment
            // method can be chosen.
            view.setTvBillAmountText(amountFormat.format(paymentBill.getDueAmount()));
            billTitle = paymentBill.getFeesDueDate();
            billContent = paymentBill.getCostName();
        }
        view.setTvBillTitleText(billTitle);
        view.setTvBillContentText("(" + billContent + ")");
        HousesBean houseInfo = userModel.loadHousesBean();
        if (houseInfo != null) {
            view.setTvHouseAddrText(houseInfo.getCommName() + " " + houseInfo.getRoomName());
        }

    }

    @Override
    public void selectPayMethod(int payType) {
        this.payType = payType;
        // Each branch checks exactly one of the three radio icons, so the icons always reflect the
        // stored payType.
        if (payType == 1) {
            view.setTvPayAlipayCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
            view.setTvPayWchatpayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_checked);
            view.setTvPayUnionpayCompoundDrawables(R.mipmap.unionpay, R.mipmap.radio_button_unchecked);
        } else if (payType == 2) {
            view.setTvPayAlipayCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
            view.setTvPayWchatpayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
            view.setTvPayUnionpayCompoundDrawables(R.mipmap.unionpay, R.mipmap.radio_button_checked);
        } else {
            view.setTvPayAlipayCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_checked);
            view.setTvPayWchatpayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
            view.setTvPayUnionpayCompoundDrawables(R.mipmap.unionpay, R.mipmap.radio_button_unchecked);
        }
    }

    @Override
    public void payByScore(String flag) {
        // The flag holds the current state shown in the view, so "yes" means points were on and
        // this call turns them off; flag must not be null.
        if (flag.equals("yes")) {
            view.setTvPayScoreCompoundDrawables(R.mipmap.icon_score_pay, R.mipmap.radio_button_unchecked);
            view.setTvFlagScoreText("");
            // Clearing the total, the ids and the rounded amount together makes onPayNotified and
            // submitBill treat every fee as paid by money again.
            scoreDeduction = 0;
            selectedFeeIds.clear();
            deductionAmount = 0; //支付积分重置为零
        } else {
            if (pointBalance < scoreDeduction) {
                view.showMsg("不满足积分抵扣条件");
            } else {
                view.setTvPayScoreCompoundDrawables(R.mipmap.icon_score_pay, R.mipmap.radio_button_checked);
                view.setTvFlagScoreText("yes");
                //积分自动可抵扣费用
                if (paymentFees != null && paymentFees.size() > 0 && supportCosts != null && supportCosts.size() > 0) {
                    // A fee counts toward the deduction only if it is selected and its cost name
                    // matches one of the supported names; its due amount and id are collected
                    // together.
                    for (int i = 0; i < supportCosts.size(); i++) {
                        for (int j = 0; j < paymentFees.size(); j++) {
                            if (supportCosts.get(i).equals(paymentFees.get(j).getCostName()) && paymentFees.get(j).isSelect()) {
                                scoreDeduction += paymentFees.get(j).getDueAmount();
                                selectedFeeIds.add(paymentFees.get(j).getFeesID());
                            }
                        }
                    }
                }
                //先取整
                deductionAmount = (int) Math.ceil(scoreDeduction) ;
            }
        }
    }

    @Override
    public void onPayNotified() {
        CommunityBean communityBean = userModel.loadCommunity();
        HousesBean houseInfo = userModel.loadHousesBean();
        if (communityBean == null || houseInfo == null) {
            view.showMsg("参数错误");
        } else {
            //筛选出需要支付的费用ID，已用积分抵扣的费用不计入
            Set<String> payIdsSet= new HashSet<>();
            // With an active deduction, fees already covered by points are left out of the money
            // order; otherwise every fee id is sent, and paymentFees must be non-null in both
            // branches.
            if (selectedFeeIds != null && selectedFeeIds.size() != 0 && deductionAmount != 0) {
                for (PaymentFeesBean bean : paymentFees) {
                    if (bean == null) {
                        continue;
                    }
                    if (!selectedFeeIds.contains(bean.getFeesID())) {
                        String feeId = bean.getFeesID();
                        if (!util.StringUtils.isEmpty(feeId)) {
                            payIdsSet.add(feeId);
                        }
                    }
                }
            } else {
                for (PaymentFeesBean bean : paymentFees) {
                    if (bean == null) {
                        continue;
                    }
                    String feeId = bean.getFeesID();
                    if (!util.StringUtils.isEmpty(feeId)) {
                        payIdsSet.add(feeId);
                    }
                }
            }
            //判断有没有重复费用
            if (payIdsSet.size() != paymentFees.size() - (deductionAmount != 0 ? selectedFeeIds.size() : 0)) {
                view.showMsg("費用重复");
                return;
            }
            StringBuilder payIdSB = new StringBuilder();
            // HashSet keeps no order, so the joined ids may come out in any order.
            for (String payId : payIdsSet) {
                payIdSB.append(payId);
                payIdSB.append(",");
            }
            if (!util.StringUtils.isEmpty(payIdSB.toString())) {
                payIdSB = new StringBuilder(payIdSB.substring(0, payIdSB.length() - 1));
            }

            switch (payType) {
                case 0:
                    //支付宝支付
                    view.AliPay(communityBean.getId(), payIdSB.toString(), houseInfo.getCustID());
                    break;
                case 1:
                    //微信支付
                    view.WeChatPay(communityBean.getId(), payIdSB.toString(), houseInfo.getCustID());
                    break;
                // UnionPay and any other type only show a message; no order is created.
                default:
                    view.showMsg("开发中");
                    break;
            }
        }
    }

    @Override
    public void submitBill() {
        //选中积分自动抵扣开始提交
        if (selectedFeeIds == null || selectedFeeIds.size() == 0 || deductionAmount == 0) {
            onPayNotified();
        } else {
            HousesBean houseInfo = userModel.loadHousesBean();
            if (houseInfo != null) {
                StringBuilder feeIds = new StringBuilder();
                for (String id : selectedFeeIds) {
                    feeIds.append(id);
                    feeIds.append(",");
                }
                if (!util.StringUtils.isEmpty(feeIds.toString())) {
                    feeIds = new StringBuilder(feeIds.substring(0, feeIds.length() - 1));
                }
                // The last argument is true when the two-decimal deduction equals the two-decimal
                // selected total, for example "120.00" and "120.00", meaning points cover the
                // whole bill; the deduction sums due amounts while the total sums debt amounts.
                view.PointPay(houseInfo.getCustID(), houseInfo.getRoomID(), houseInfo.getCommunityID(), houseInfo.getCustMobile(), feeIds.toString(), deductionAmount, amountFormat.format(scoreDeduction).equals(amountFormat.format(totalDue)));
            }
        }
    }

    @Override
    public void onAliPayOrderCreated(String response) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<AliPayInfoBean>>() {
        }.getType();
        // The reply must be a JSON array with exactly one order; any other count ends in payErr.
        List<AliPayInfoBean> AliPayInfoBeans = gson.fromJson(response, type);
        if (AliPayInfoBeans != null && AliPayInfoBeans.size() == 1) {
            AliPayInfoBean infoBean = AliPayInfoBeans.get(0);
            try {
                // A missing or non-numeric total_fee throws and is reported as a wrong amount
                // instead of starting the SDK.
                if (Double.valueOf(infoBean.getTotal_fee()) == 0) {
                    //金额为0时直接视为支付成功
                    view.paySuccess();
                } else {
                    // The bean's string form is handed to the view as the Alipay order string.
                    view.startAliPay(infoBean.toString());
                }
            } catch (Exception e) {
                view.showMsg("金额有误");
            }

        } else {
            view.payErr();
        }

    }

    @Override
    public void onAliPayResult(String resultStr) {
        AlipayResultBean resultBean = new AlipayResultBean(resultStr);
        // These are the well-known Alipay SDK result codes: 9000 paid, 8000 still processing, 6001
        // cancelled by the user, 6002 network error; anything else counts as failure.
        switch (resultBean.getResultStatus()) {
            case "9000":
                view.paySuccess();
                break;
            case "8000":
                view.payWait();
                break;
            case "6001":
                view.payCancel();
                break;
            case "6002":
                view.payErr();
                break;
            default:
                view.payFail();
                break;
        }
    }

    @Override
    public void onWeChatOrderCreated(String response) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<WxPayInfoBean>>() {
        }.getType();
        List<WxPayInfoBean> wxPayInfoBeans = gson.fromJson(response, type);
        // As with Alipay, exactly one order object is required before WeChat Pay starts.
        if (wxPayInfoBeans != null && wxPayInfoBeans.size() == 1) {
            WxPayInfoBean infoBean = wxPayInfoBeans.get(0);
            view.startWeChatPay(infoBean);
        } else {
            view.payErr();
        }

    }

    @Override
    public void setScoreInfo(MyScoreListBean bean) {
        // Resets the method choice to Alipay each time point data arrives.
        selectPayMethod(0);  //默认选中支付宝支付
        if (bean != null) {
            pointBalance = bean.getPointBalance();
            supportCosts = bean.getSupportCosts();
            //积分与账单对比并加入积分抵扣选中列表  判断积分余额
            view.setTvScoreDescription(supportCosts);

            if (paymentFees != null && paymentFees.size() > 0) {
                // The deduction is recomputed from zero, and the same name-and-selection match as
                // in payByScore decides which fees count.
                scoreDeduction = 0;
                if (supportCosts != null && supportCosts.size() > 0) {
                    for (int i = 0; i < supportCosts.size(); i++) {
                        for (int j = 0; j < paymentFees.size(); j++) {
                            if (supportCosts.get(i).equals(paymentFees.get(j).getCostName()) && paymentFees.get(j).isSelect()) {
                                scoreDeduction += paymentFees.get(j).getDueAmount();
                                selectedFeeIds.add(paymentFees.get(j).getFeesID());
                            }
                        }
                    }
                    view.setTvPayScoreText("积分支付 (积分可抵扣：" + amountFormat.format(scoreDeduction) + "元)");

                    // If the balance falls short, the point option is unchecked and disabled;
                    // otherwise it is checked at once and the rounded amount is stored, so point
                    // payment is on by default.
                    if (pointBalance < scoreDeduction) {
                        view.setTvPayScoreCompoundDrawables(R.mipmap.icon_score_pay, R.mipmap.radio_button_unchecked);
                        view.setTvFlagScoreText("");
                        view.setTvPayScoreText("积分支付 (不满足抵扣条件)");
                        view.setTvPayScoreEnable(false);
                    } else {
                        view.setTvPayScoreCompoundDrawables(R.mipmap.icon_score_pay, R.mipmap.radio_button_checked);
                        view.setTvFlagScoreText("yes");
                        //先取整
                        deductionAmount = (int) Math.ceil(scoreDeduction) ;
                        view.setTvPayScoreEnable(true);
                    }
                } else {
                    // With no supported cost names, no fee can be deducted, so the point option
                    // stays off and disabled.
                    view.setTvPayScoreCompoundDrawables(R.mipmap.icon_score_pay, R.mipmap.radio_button_unchecked);
                    view.setTvFlagScoreText("");
                    view.setTvPayScoreText("积分支付 (不满足抵扣条件)");
                    view.setTvPayScoreEnable(false);
                }
            }
        }
    }


}
