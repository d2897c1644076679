/*
 * Tests the bill payment screen BillInfoActivity against the StubServer, covering what it shows
 * for the chosen fees and where each payment path ends. open() seeds a room, reads the chosen fees
 * from the server's fees table into PaymentFeesBeans marked selected, and passes them in the
 * intent. Every path ends by starting PayResultActivity with an int type. resultType reads it
 * directly, and weChatResultType reads it through WXPayEntryActivity. The tests expect 1 when
 * paid, 6 when the order is left unpaid and 5 when the points call fails. Server tables are read
 * afterwards to check the order's channel and fees, the points balance and which fees were marked
 * paid.
 */
package thwy.cust.android.ui.BillInfo;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableError;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.bean.Payment.PaymentFeesBean;
import thwy.cust.android.ui.PayResult.PayResultActivity;
import thwy.cust.android.ui.Payment.PayTestData;
import thwy.cust.android.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillInfoActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** The bill screen for the chosen fees of a room, as the bills screen opens it. */
    private BillInfoActivity open(String roomId, String... feesIds) {
        PayTestData.store(server, roomId);
        ArrayList<PaymentFeesBean> fees = new ArrayList<>();
        for (String id : feesIds) {
            // Fees are parsed from the server's own rows with its Gson, so each bean carries the
            // stored fields. setSelect(true) marks it as chosen.
            PaymentFeesBean bean = server.gson().fromJson(server.row("fees", "FeesID", id), PaymentFeesBean.class);
            bean.setSelect(true);
            fees.add(bean);
        }
        Intent intent = new Intent().putParcelableArrayListExtra(BillInfoActivity.param_payment_fees_bean_list, fees);
        BillInfoActivity activity = Robolectric.buildActivity(BillInfoActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static String text(BillInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The pay result type the screen ended on. */
    private static int resultType(BillInfoActivity activity) throws InterruptedException {
        PayTestData.awaitStart(activity);
        // The started intent must name PayResultActivity before its type is trusted.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), started.getComponent().getClassName());
        return started.getIntExtra("type", 0);
    }

    /** The pay result type WeChat's answer ends on, through the app's WeChat entry screen. */
    private static int weChatResultType(BillInfoActivity activity) {
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // WeChat's answer comes back as an intent for WXPayEntryActivity. Building that activity
        // with the intent makes it start the result screen.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), started.getComponent().getClassName());
        return started.getIntExtra("type", 0);
    }

    private JsonObject lastOrder() {
        JsonArray orders = server.table("feeOrders");
        // The newest order is the last row, so checks see the order the click just made.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void showsTheBillAndOffersPointsWithTheServersBalance() {
        BillInfoActivity activity = open("7001", "F101", "F102");
        assertEquals("俊发城一期 1栋1单元101", text(activity, R.id.tv_house_addr));
        // F101 and F102 together make 220.00, and their fee names are listed in brackets.
        assertEquals("220.00", text(activity, R.id.tv_bill_amount));
        assertEquals("2026-09~2026-09", text(activity, R.id.tv_bill_title));
        assertEquals("(物业费,停车费)", text(activity, R.id.tv_bill_content));
        // The points offer shows, as money, the balance the server holds for the resident's
        // mobile.
        assertEquals("积分支付 (积分可抵扣：120.00元)", text(activity, R.id.tv_pay_score));
        assertTrue(activity.findViewById(R.id.btn_submit).isShown());
    }

    @Test
    public void alipayOrderLeftUnpaidEndsCancelled() throws Exception {
        BillInfoActivity activity = open("7001", "F102");
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.idle();
        // Alipay is used without being chosen. With no answer set on PayTask, the order stays
        // unpaid and the screen ends on type 6.
        assertEquals(6, resultType(activity));
        assertEquals("Alipay", lastOrder().get("Channel").getAsString());
        assertEquals("F102", lastOrder().get("FeesIds").getAsString());
    }

    @Test
    public void alipayPaidAnswerEndsOnSuccess() throws Exception {
        BillInfoActivity activity = open("7001", "F102");
        // Makes the next Alipay call answer "9000", which the screen takes as paid.
        PayTask.setNextResult("9000");
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.idle();
        assertEquals(1, resultType(activity));
    }

    @Test
    public void switchedToWeChatTheOrderGoesToWeChatAndUnpaidEndsCancelled() {
        BillInfoActivity activity = open("7001", "F102");
        // Tapping the WeChat option before submit sends the order on the WeiXinPay channel.
        activity.findViewById(R.id.tv_pay_wchatpay).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.idle();
        assertEquals("WeiXinPay", lastOrder().get("Channel").getAsString());
        assertEquals("F102", lastOrder().get("FeesIds").getAsString());
        assertEquals(6, weChatResultType(activity));
    }

    @Test
    public void weChatPaidAnswerEndsOnSuccess() {
        BillInfoActivity activity = open("7001", "F102");
        // A next pay result of 0 makes WeChat answer paid, which ends on type 1.
        WXAPIFactory.setNextPayResult(0);
        activity.findViewById(R.id.tv_pay_wchatpay).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.idle();
        assertEquals(1, weChatResultType(activity));
    }

    @Test
    public void anOrderOfZeroTotalIsPaidAtOnce() throws Exception {
        // Room 7002's fee F201 totals zero. It is marked paid on the server, and the screen ends
        // on type 1 with no payment answer set.
        BillInfoActivity activity = open("7002", "F201");
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.idle();
        assertEquals(1, resultType(activity));
        assertTrue(server.row("fees", "FeesID", "F201").get("Paid").getAsBoolean());
    }

    @Test
    public void pointsPayTheirFeesAndTheRestGoesToTheChosenMethod() throws Exception {
        BillInfoActivity activity = open("7001", "F101", "F102");
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.idle();
        assertEquals(6, resultType(activity));
        // Points pay F101 and the balance drops to 30. Only F102 goes into the order, which stays
        // unpaid and ends on type 6.
        assertEquals(30, server.row("points", "Mobile", "13800000001").get("PointBalance").getAsInt());
        assertTrue(server.row("fees", "FeesID", "F101").get("Paid").getAsBoolean());
        assertEquals("F102", lastOrder().get("FeesIds").getAsString());
    }

    @Test
    public void pointsCoveringSeveralFeesLeaveOnlyTheRestToPay() throws Exception {
        // A balance of 300 covers more than one fee, F103 among them, yet F102 is still left to
        // the order.
        server.row("points", "Mobile", "13800000001").addProperty("PointBalance", 300);
        BillInfoActivity activity = open("7001", "F101", "F102", "F103");
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.idle();
        assertEquals(6, resultType(activity));
        assertTrue(server.row("fees", "FeesID", "F103").get("Paid").getAsBoolean());
        assertEquals("F102", lastOrder().get("FeesIds").getAsString());
    }

    @Test
    public void aPointsPaymentLostOnTheNetworkEndsOnTheErrorResult() throws Exception {
        BillInfoActivity activity = open("7001", "F101", "F102");
        // Every observable assembled while the hook is set is replaced by an IOException error.
        // Errors are passed through as they are, because the replacement's own assembly would
        // otherwise call the hook again without end.
        RxJavaPlugins.setOnObservableAssembly(o -> o instanceof ObservableError ? o : Observable.error(new IOException()));
        activity.findViewById(R.id.btn_submit).performClick();
        // The hook is removed right after the click, since its requests are already assembled.
        // RxJavaPlugins is static, so leaving the hook set would break later tests.
        RxJavaPlugins.setOnObservableAssembly(null);
        assertEquals(5, resultType(activity));
    }

    @Test
    public void aShortStoredMobileStillOpensTheBill() {
        // An eight-digit stored mobile still opens the bill for F102 at 100.00. The failed points
        // lookup is reported only by a toast.
        server.row("houses", "RoomID", "7001").addProperty("CustMobile", "65550101");
        BillInfoActivity activity = open("7001", "F102");
        assertEquals("100.00", text(activity, R.id.tv_bill_amount));
        assertEquals("未找到积分账户", ShadowToast.getTextOfLatestToast());
    }
}
