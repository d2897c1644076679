/*
 * Drives PayActivity for a shop order. open builds the screen from intent extras for a business
 * id. payAndReturn clicks pay, checks that the web pay page opens for order S1, sets that order's
 * state on the server, then plays the return from the page. The "type" extra of the next started
 * activity shows which outcome the screen chose. B002 is a merchant without online pay and B001
 * one with it. The states "1", "3" and "x" lead to types 5, 1 and 5.
 */
package thwy.cust.android.ui.Payment;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        PayTestData.store(server, "7001");
    }

    private PayActivity open(String bussId) {
        // Amount is a double extra, CorpId an int and Goods a JSON array string holding one item.
        Intent intent = new Intent().putExtra("IsShop", true).putExtra("BussId", bussId).putExtra("Subject", "商品订单")
                .putExtra("Amount", 58.5d).putExtra("CorpId", 2001).putExtra("Goods", "[{\"Id\":\"G1\",\"Num\":1}]");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    /** Pays: the order is created and its pay page opens; the return from the page asks the order state. */
    private int payAndReturn(PayActivity activity, String stateOnReturn) {
        activity.findViewById(R.id.btn_pay).performClick();
        TestSupport.idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("OrderId=S1"));
        // The state is set only after the page opened, so the check made on return sees it; row S1
        // exists because the pay click created the order.
        server.row("shopOrders", "OrderId", "S1").addProperty("State", stateOnReturn);
        // receiveResult feeds onActivityResult with the page's intent and RESULT_OK, which leads
        // to the order state request drained by the next idle.
        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, null);
        TestSupport.idle();
        // Gives 0 if the started intent has no "type" extra; if nothing was started at all, this
        // line throws.
        return shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0);
    }

    @Test
    public void aMerchantWithoutOnlinePayClosesTheScreen() {
        PayActivity activity = open("B002");
        assertEquals("该商家还未开通在线缴费!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnpaidOrderOnReturnEndsOnTheErrorResult() {
        // State "1" is not paid, so the screen moves to result type 5.
        assertEquals(5, payAndReturn(open("B001"), "1"));
    }

    @Test
    public void aPaidOrderOnReturnEndsOnSuccess() {
        assertEquals(1, payAndReturn(open("B001"), "3"));
    }

    @Test
    public void aFailedOrderStateAnswerEndsOnTheErrorResult() {
        // A state of "x" also ends on type 5, and no toast at all is shown for it.
        assertEquals(5, payAndReturn(open("B001"), "x"));
        assertNull(ShadowToast.getLatestToast());
    }
}
