/*
 * Checks PaymentActivity for room 7001. The unpaid tab lists fees with a total and sends the
 * chosen ones to BillInfoActivity. The history tab lists paid bills in an expandable list, and a
 * child opens the bill screen in read-only form. setUp seeds the user data, builds the activity
 * and drains its fee requests before each test.
 */
package thwy.cust.android.ui.Payment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Payment.PaymentFeesBean;
import thwy.cust.android.ui.BillInfo.BillInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private PaymentActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer server = TestSupport.server();
        PayTestData.store(server, "7001");
        activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        TestSupport.idle();
    }

    @Test
    public void unpaidFeesByMonthWithTotalAreChosenAndPaidOnTheBillScreen() {
        // The total of the seeded unpaid fees, shown with two decimals.
        assertEquals("340.00", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        RecyclerView fees = activity.findViewById(R.id.rv_fees);
        assertEquals(2, fees.getAdapter().getItemCount());
        activity.findViewById(R.id.btn_pay).performClick();
        // Paying with nothing chosen is refused with a toast, and no screen is started.
        assertEquals("请选择要缴纳的费用", ShadowToast.getTextOfLatestToast());

        // Clicking row 0 selects it; that row carries two fees, F101 and F102, and both go to the
        // bill screen in that order.
        PayTestData.clickRow(fees, 0);
        activity.findViewById(R.id.btn_pay).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillInfoActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<PaymentFeesBean> chosen = started.getParcelableArrayListExtra(BillInfoActivity.param_payment_fees_bean_list);
        assertEquals(2, chosen.size());
        assertEquals("F101", chosen.get(0).getFeesID());
        assertEquals("F102", chosen.get(1).getFeesID());
    }

    @Test
    public void aPaidBillOfTheHistoryOpensTheBillScreen() {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tab 1 is the paid history; its bills load after the tab is selected, hence the idle.
        tabs.getTabAt(1).select();
        TestSupport.idle();
        ExpandableListView bills = activity.findViewById(R.id.eb_bill);
        assertEquals(2, bills.getExpandableListAdapter().getGroupCount());
        bills.expandGroup(0);
        // After group 0 is expanded, flat position 0 is its header and positions 1 and 2 are its
        // children, so 2 clicks the second child; the null view and id 0 are ignored by the check.
        bills.performItemClick(null, 2, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        PaymentBillBean bill = started.getParcelableExtra(BillInfoActivity.param_payment_bill_bean);
        assertEquals("水费", bill.getCostName());
        // A paid bill offers nothing to pay.
        BillInfoActivity billScreen = Robolectric.buildActivity(BillInfoActivity.class, started).setup().get();
        TestSupport.idle();
        assertEquals("已缴账单详情", ((TextView) billScreen.findViewById(R.id.tv_title)).getText().toString());
        // isShown is false when the button or any of its parents is not visible.
        assertFalse(billScreen.findViewById(R.id.btn_submit).isShown());
    }
}
