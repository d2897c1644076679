/*
 * Drives a payment screen through the PaymentView interface. initFromIntent copies the order
 * extras into fields and shows them, selectPayType records the chosen method, and startPay uses
 * those fields to launch payment. Results come back through handleAliPayResult,
 * handleActivityResult, handleNewIntent, showOrderState and the order-query callback, and each
 * maps its outcome onto the view's paySuccess, payFail, payErr, payCancel or payWait.
 * showGdInfoList stores gdInfo for the later activity result with request code 16. onResumed
 * starts an order-status poll only when pendingQuery is set, and the polling flag is shared
 * between a background countdown and the query callback.
 */
package thwy.cust.android.ui.Payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppEnv;
import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.AlipayResultBean;
import thwy.cust.android.bean.Payment.GdInfoBean;
import thwy.cust.android.bean.Payment.PermissionBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import util.StringUtils;

/**
 * Presenter for the payment screen. Only intents with IsShop true load order data; otherwise the
 * fields keep their defaults, and startPay() with Alipay does nothing.
 */
public class PaymentPresenter implements PayPresenter {

    private PaymentView view;
    private UserModel userModel;
    /**
     * Sets both the number of one-second countdown steps and the first figure shown in the query
     * dialog.
     */
    private static final int MAX_QUERY_SECONDS = 10;
    /**
     * Volatile because the background countdown thread clears it while onQueryRetry reads it from
     * the callback.
     */
    private volatile boolean polling;

    /**
     * Starts as 1 (Alipay), so startPay() uses the Alipay branch until selectPayType changes it.
     */
    private int payType = 1;
    /**
     * Kept so that the activity result with request code 16 can look up the order that was paid in
     * the web view.
     */
    private GdInfoBean gdInfo;

    /**
     * buildingCode, roomCode, feeIds, costId and amount feed the JSON built in onResumed; feeIds
     * is a comma-separated list of ids.
     */
    private String buildingCode;
    private String roomCode;
    private String feeIds;
    private String costId;
    private double amount;

    private boolean isShop = false;
    /**
     * Decides which extras initShopOrder reads: only OrderId for an existing order, or the goods
     * and delivery fields for a new one.
     */
    private boolean isMyOrder = false;
    private String orderId;
    private String bussId;
    private String subject;
    private int corpId;
    /**
     * Sent to AliPay as useCoupon: 1 when true, 0 when false.
     */
    private boolean balanceVisible;
    private String balance;

    //非订单参数
    private String goods;
    private String remark;
    private String userName;
    private String address;
    private String mobile;

    //主动查单控制
    private boolean pendingQuery;
    /**
     * When true, onResumed sends cost JSON built from costId and amount; otherwise it sends fee
     * JSON built from feeIds.
     */
    private boolean costMode;

    /**
     * Creates its own UserModel, which startPay and onResumed use to read the stored user and
     * community.
     */
    public PaymentPresenter(PaymentView view) {
        this.costMode = false;
        this.view = view;
        userModel = new UserModel();
        pendingQuery = false;
    }

    @Override
    public void initFromIntent(Intent intent) {
        // Runs for every intent, even when IsShop is false and no order data is loaded.
        view.initListener();
        isShop = intent.getBooleanExtra("IsShop", false);

        if (isShop) {
            initShopOrder(intent);
        }
    }

    /**
     * Reads the order extras and pushes them to the view. A missing Amount or CorpId becomes 0,
     * and a missing string extra stays null.
     */
    private void initShopOrder(Intent intent) {
        //启用支付宝支付
        view.isEnableAliPay(true);

        isMyOrder = intent.getBooleanExtra("IsMyOrder", false);
        bussId = intent.getStringExtra("BussId");
        subject = intent.getStringExtra("Subject");
        amount = intent.getDoubleExtra("Amount", 0d);
        corpId = intent.getIntExtra("CorpId", 0);
        balance = intent.getStringExtra("Balance");
        balanceVisible = intent.getBooleanExtra("IsVisible", false);

        view.getCouponBalance(balance, balanceVisible);

        //不是我的订单才有的参数
        if(!isMyOrder){
            goods = intent.getStringExtra("Goods");
            remark = intent.getStringExtra("Remark");
            userName = intent.getStringExtra("UserName");
            address = intent.getStringExtra("Address");
            mobile = intent.getStringExtra("Mobile");
        }else {
            orderId = intent.getStringExtra("OrderId");
        }

        view.setTvSubject("缴费说明");
        view.setTvSubjectValue(subject);
        view.setAmount(amount);
        view.getBussPermission(bussId);
    }


    /**
     * Always stores the type. Only type 1 shows the Alipay selection mark, types 2 to 5 hide it,
     * and any other value leaves the mark unchanged.
     */
    @Override
    public void selectPayType(int type) {
        payType = type;

        switch (payType) {
            case 1:
                //支付宝
                view.setIvAliPaySelectVisible(View.VISIBLE);
                break;

            case 2:
                //微信
                view.setIvAliPaySelectVisible(View.GONE);
                break;
            case 3:
                view.setIvAliPaySelectVisible(View.GONE);
                break;
            case 4:
                view.setIvAliPaySelectVisible(View.GONE);
                break;
            case 5:
                view.setIvAliPaySelectVisible(View.GONE);
                break;

        }
    }

    @Override
    public void startPay() {

        CommunityBean communityBean = userModel.loadCommunity();
        if (communityBean != null) {
            communityBean.getId();
        }
        UserBean bean = userModel.loadUserBean();
        // Stays empty when no user is stored, and is then passed to AliPay as the user id.
        String id = "";
        if (bean != null) {
            id = bean.getId();
        }

        switch (payType) {

            case 1:
                //支付宝
                if (isShop) {
                    // An existing order is paid by id alone, while a new order sends its full
                    // details so that the order can be created.
                    if (isMyOrder) {
                        view.AliPay(orderId);
                    } else {
                        view.AliPay(id,
                                goods, bussId, remark, userName, address, mobile,
                                corpId, balanceVisible ? 1 : 0);
                    }
                }
                break;

            case 2:
                //微信
                if (!view.isInstallWchat()) {
                    view.showMsg("当前设备未安装微信,请更换支付方式!");
                }
                break;

            // Types 3, 4 and 5, and any unknown type, end here with a prompt to choose a payment
            // method.
            default:
                view.showMsg("请选择支付方式！");
                break;
        }
    }

    /**
     * Builds fee JSON of Type 1 with one object per id. For ids a and b this gives
     * {"Data":[{"FeesId":"a"},{"FeesId":"b"}],"Type":1}. A null or empty list returns an empty
     * string.
     */
    private String buildFeesJson(List<String> feeIds) {
        String json = "";
        if (feeIds == null || feeIds.size() == 0) {
            return json;
        }

        JSONObject job = null;
        try {
            List<JSONObject> temps = new ArrayList<>();
            for (String feeId : feeIds) {
                JSONObject temp = new JSONObject("{}");
                temp.put("FeesId", feeId);
                temps.add(temp);
            }

            JSONArray jar = new JSONArray(temps);
            job = new JSONObject("{}");
            job.put("Data", jar);
            job.put("Type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return job == null ? json : job.toString();
    }

    /**
     * Splits on commas with String.split, so "a,,b" gives a, an empty id and b, and trailing empty
     * pieces are dropped.
     */
    private List<String> splitIds(String feeIds) {
        List<String> ids = new ArrayList<>();
        if (StringUtils.isEmpty(feeIds)) {
            return ids;
        }

        ids.addAll(Arrays.asList(feeIds.split(",")));
        return ids;
    }

    /**
     * Builds Type 2 JSON whose Data holds CostID and Amt, for paying a single cost item by amount.
     */
    private String buildCostJson(String costId, double amount) {
        String json = "";
        JSONObject job = null;
        try {
            job = new JSONObject("{}");
            Map<String, Object> map = new HashMap<>();
            map.put("CostID", costId);
            map.put("Amt", amount);
            job.put("Data", map);
            job.put("Type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return job == null ? json : job.toString();
    }

    /**
     * Opens the web view only when exactly one entry arrives. A null, empty or longer list calls
     * payErr.
     */
    @Override
    public void showGdInfoList(List<GdInfoBean> list) {
        if (list != null && list.size() == 1) {
            gdInfo = list.get(0);
            view.toWebView(gdInfo.getPayInfo().getPay_url());
            return;
        }

        view.payErr();
    }


    @Override
    public void showPermissionList(List<PermissionBean> permissionBeen) {

        // A null list is treated as empty, which then leads to the "not enabled" error.
        if (permissionBeen == null) {
            permissionBeen = new ArrayList<>();
        }
        PermissionBean bean = null;
        if (permissionBeen.size() > 0) {
            bean = permissionBeen.get(0);
        }
        // Only the first entry is checked. The error appears when no entry exists, or when union,
        // WeChat and Alipay payments are all off and VERSION_TYPE is not "zdyl".
        if (bean == null || ((!bean.isUnionPay() && !bean.isWChatPay() && !bean.isAliPay()) && !AppEnv.getContext().getString(R.string.VERSION_TYPE).equals("zdyl"))) {
            view.dataErr("该商家还未开通在线缴费!");
        }
    }

    @Override
    public void onResumed() {
        if (!pendingQuery) {
            return;
        }
        // Cleared before the version check, so each setting of the flag leads to at most one
        // query.
        pendingQuery = false;
        //仅rznh版本主动查单
        if (!AppEnv.getContext().getString(R.string.VERSION_TYPE).equals("rznh")) {
            return;
        }

        CommunityBean bean = userModel.loadCommunity();
        if (bean == null) {
            return;
        }

        String communityId = bean.getId();
        String buildingNo = buildingCode;
        String roomNo = roomCode;
        String payJson = costMode ? buildCostJson(costId, amount) : buildFeesJson(splitIds(feeIds));
        queryRZNHOrderStatus(communityId, buildingNo, roomNo, payJson);
    }

    /**
     * 主动查单
     */
    public void queryRZNHOrderStatus(final String communityId, final String buildingNo,
                                     final String roomNo, final String payJson) {
        // The dialog cannot be cancelled, so it stays open until the countdown ends or the query
        // reports a result.
        AlertDialog msgDialog = new AlertDialog.Builder(view.getContext())
                .setCancelable(false)
                .create();
        msgDialog.setMessage(String.format(Locale.CHINA, "正在获取交易结果...%ds", MAX_QUERY_SECONDS));
        msgDialog.show();

        // Taken before the query starts, so onQuerySuccess can keep the dialog visible for at
        // least two seconds.
        final long startTime = System.currentTimeMillis();
        polling = true;
        //开启轮询
        AppEnv.getExecutors().runOnBackground(new Runnable() {
            @Override
            public void run() {
                for (int i = MAX_QUERY_SECONDS; i > 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //剩余秒数
                    final int secondsLeft = i - 1;
                    AppEnv.getExecutors().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            msgDialog.setMessage(String.format(Locale.CHINA, "正在获取交易结果...%ds", secondsLeft));
                        }
                    });
                }
                //退出轮询
                AppEnv.getExecutors().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        msgDialog.dismiss();
                    }
                });
                polling = false;
            }
        });

        // The first query is sent at once and runs alongside the countdown rather than waiting for
        // it.
        view.queryRZNHOrderStatus(communityId, buildingNo, roomNo, payJson, new PayQueryCallback() {
            @Override
            public void onQuerySuccess() {
                long costTime = System.currentTimeMillis() - startTime;
                //关闭对话框前的延迟
                long leftTime = costTime < 2000 ? 2000 - costTime : 0;
                AppEnv.getExecutors().runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        msgDialog.dismiss();
                        view.paySuccess();
                    }
                }, leftTime);
            }

            @Override
            public void onQueryRetry() {
                // Sends the same query again with this same callback while the countdown is
                // running. Once polling is false, the payment is reported as failed.
                if (polling) {
                    view.queryRZNHOrderStatus(communityId, buildingNo, roomNo, payJson, this);
                } else {
                    msgDialog.dismiss();
                    view.payFail();
                }
            }
        });

    }

    @Override
    public void showOrderState(int paySuccessOrFail) {
        // Only state 3 counts as paid; every other value is treated as an error.
        if (3 == paySuccessOrFail){
            view.paySuccess();
        }else {
            view.payErr();
        }
    }


    @Override
    public void handleAliPayResult(String resultJson) {
        AlipayResultBean bean = new AlipayResultBean(resultJson);
        String resultStatus = bean.getResultStatus();
        // Status 9000 means success, 8000 is still being confirmed, 6001 means the user cancelled,
        // 6002 is a network error, and any other status is a failure.
        switch (resultStatus) {
            case "9000"://支付成功
                view.paySuccess();
                break;
            case "8000"://支付结果确认中
                view.payWait();
                break;
            case "6001":
                //用户中途取消
                view.payCancel();
                break;
            case "6002"://网络连接出错
                view.payErr();
                break;
            default:
                view.payFail();
                break;
        }
    }

    @Override
    public void onUnderLinePaySuccess() {
            view.paySuccess();
    }

    @Override
    public void onPayLocked() {
        view.payLock();
    }


    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 16 returns from the web-view payment and 10 returns a pay_result extra.
        // Other request codes, and pay_result values other than success, fail or cancel, change
        // nothing.
        switch (requestCode) {
            // Needs the gdInfo stored by showGdInfoList; without it the order cannot be looked up.
            case 16:
                if (gdInfo != null) {
                    view.getOrderState(gdInfo.getOrderId());
                } else {
                    view.payErr();
                }
                break;

            case 10:
                if (data != null) {
                    //处理交易结果
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("pay_result");
                    if (result.equalsIgnoreCase("success")) {
                        // 支付成功
                        view.paySuccess();
                    } else if (result.equalsIgnoreCase("fail")) {
                        // 支付失败
                        view.payFail();
                    } else if (result.equalsIgnoreCase("cancel")) {
                        //用户取消
                        view.payCancel();
                    }
                } else {
                    view.payErr();
                }
                break;
        }
    }

    @Override
    public void handleNewIntent(Intent data) {
        // When the extra is missing it defaults to 0, which is reported as a failure like any
        // unknown value.
        int PayResult = data.getIntExtra("PayResult",0);
        Log.e("result","" + PayResult);
        switch (PayResult){
            case 6:
                //取消
                view.payCancel();
            break;
            case 5:
                //错误
                view.payErr();
                break;
            case 1:
                //成功
                view.paySuccess();
                break;
            case 0:
                view.payFail();
                break;
            default:
                view.payFail();
                break;
        }

    }

    /**
     * The presenter passes this to view.queryRZNHOrderStatus. Its implementation treats
     * onQuerySuccess as a completed payment and onQueryRetry as a request to query again while
     * polling lasts.
     */
    public interface PayQueryCallback {
        void onQuerySuccess();

        void onQueryRetry();
    }
}
