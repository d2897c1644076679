/*
 * Declares the two halves of the bill screen's passive-view MVP: a Presenter that holds the bill
 * and payment logic, and a BillInfoView that only renders and carries out requests and SDK calls.
 * Calls go both ways. The view forwards taps and request results to the presenter, and the
 * presenter drives the view's setters and request methods.
 */
package thwy.cust.android.ui.BillInfo;

import android.content.Intent;
import android.support.annotation.DrawableRes;

import java.util.List;

import thwy.cust.android.bean.Payment.WxPayInfoBean;
import thwy.cust.android.bean.myScore.MyScoreListBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * MVP contract for the bill screen. BillInfoActivity implements BillInfoView, and its presenter
 * comes from the Dagger component.
 */
public interface BillInfoContract {

    /**
     * handleIntent is the entry point, called from onCreate. The other methods are either tap
     * handlers (selectPayMethod, payByScore, submitBill) or callbacks fed by the view's requests.
     * setScoreInfo must accept null, because the view passes null whenever the balance request
     * does not succeed.
     */
    interface Presenter {
        //开始处理Intent的方法
        void handleIntent(Intent intent);

        //设置积分支付详情路
        void setScoreInfo(MyScoreListBean myScoreListBean);

        //选择支付方式
        void selectPayMethod(int position);

        //支付宝订单生成完毕
        void onAliPayOrderCreated(String orderInfo);

        //支付宝结果
        void onAliPayResult(String result);

        //微信订单生成完毕
        void onWeChatOrderCreated(String orderInfo);

        // 积分支付
        void payByScore(String flag);

        // 通知完成支付提交
        void onPayNotified();

        //提交订单结算
        void submitBill();
    }

    /**
     * The request methods report back to the presenter: AliPay to onAliPayOrderCreated, WeChatPay
     * to onWeChatOrderCreated, getPointBalanceAndSupportCosts to setScoreInfo, startAliPay to
     * onAliPayResult, and PointPay to onPayNotified when its last argument is false. The pay
     * outcome methods each leave for the result screen.
     */
    interface BillInfoView extends BaseView {
        //设置TvBillSettlementDrawable  /结算按钮大小图片
        void setTvBillSettlementDrawable(@DrawableRes int billSettlementResId);

        //设置头部标题
        void setTvTitleText(String text);

        //设置账单结算总额部分展示
        void setRlBillSettlementBoxVisible(int visibility);

        //设置结算账单房屋地址
        void setTvHouseAddrText(String text);

        //设置账单信息部分展示
        void setRlBillInfoBoxVisible(int visibility);

        //设置结算账单总额
        void setTvBillAmountText(String text);

        //设置结算账单弹出title
        void setTvBillTitleText(String text);

        //设置结算账单弹出content
        void setTvBillContentText(String text);

        //设置付款方式部分布局给你是否展示
        void setLlPayBoxVisible(int visibility);

        //设置支付宝左右图表
        void setTvPayAlipayCompoundDrawables(@DrawableRes int left, @DrawableRes int right);

        //设置微信左右图表
        void setTvPayWchatpayCompoundDrawables(@DrawableRes int left, @DrawableRes int right);

        //设置银联左右图表
        void setTvPayUnionpayCompoundDrawables(@DrawableRes int left, @DrawableRes int right);

        //设置积分抵扣左右图表
        void setTvPayScoreCompoundDrawables(@DrawableRes int left, @DrawableRes int right);

        //设置积分数 标记
        void setTvFlagScoreText(String text);

        //设置积分消耗金额（积分支付按钮）
        void setTvPayScoreText(String text);

        //设置积分是否能够使用,对应 结算按钮（背景&效果）
        void setTvPayScoreEnable(boolean enable);

        // 积分抵扣说明
        void setTvScoreDescription(List<String> scoreRuleList);

        //设置积分布局是否显示
        void setTvPayScoreVisible(int visibility);

        // 生成支付宝订单
        void AliPay(String communityId, String feesIds, String custId);

        // 生成微信订单
        void WeChatPay(String communityId, String feesIds, String custId);

        // 调用微信支付
        void startWeChatPay(WxPayInfoBean wxPayInfoBean);

        // 获取积分和支持的缴费项目id集合
        void getPointBalanceAndSupportCosts(String mobile);

        // 积分抵扣
        void PointPay(String custId, String roomId, String communityId, String mobile, String feesIds,
                      int usePoint, boolean navigateToResult);

        //使用第三方SDK支付
        void startAliPay(String payInfo);

        //支付成功并跳转
        void paySuccess();

        //支付失败
        void payErr();

        //支交等待
        void payWait();

        //支付取消
        void payCancel();

        //支付失败
        void payFail();

        //绑定层级监听
        void initListener();


    }

    /**
     * Has no members; the screen's data requests are made in the view's request methods.
     */
    interface Model {}

}
