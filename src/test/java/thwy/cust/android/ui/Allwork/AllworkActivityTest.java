/*
 * Tests the report list screen AllworkActivity against the StubServer seeded by Resident.store. It
 * covers listing, opening a report's detail, filing a new report in RepairActivity and seeing it
 * on return, paging, the empty view and a failed load. The ActivityController is kept so the list
 * can be paused while the form is used and resumed afterwards, and resuming reloads the list. Rows
 * are read straight from the adapter's maps by field name.
 */
package thwy.cust.android.ui.Allwork;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Repair.RepairActivity;
import thwy.cust.android.ui.RepairDetail.RepairDetailActivity;
import thwy.cust.android.ui.RequestCaller.Resident;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllworkActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Stores the resident the tests run as. With this seed the list holds two reports.
        Resident.store(server, true);
    }

    private static ActivityController<AllworkActivity> open() {
        // setup() runs create, start and resume. idle() then delivers the first page's answer.
        ActivityController<AllworkActivity> controller = Robolectric.buildActivity(AllworkActivity.class).setup();
        TestSupport.idle();
        return controller;
    }

    private static ListView list(AllworkActivity activity) {
        return activity.findViewById(R.id.lv_work);
    }

    private static Object cell(AllworkActivity activity, int row, String field) {
        // Each adapter item is a map of the server's fields, so a cell is read as a raw value by
        // key.
        return ((Map<?, ?>) list(activity).getAdapter().getItem(row)).get(field);
    }

    @Test
    public void reportsListOpenTheirDetailAndANewReportIsListedOnReturn() {
        ActivityController<AllworkActivity> controller = open();
        AllworkActivity activity = controller.get();
        assertEquals(2, list(activity).getAdapter().getCount());
        assertEquals("厨房水管漏水", cell(activity, 0, "IncidentContent"));
        // The click passes a null view and position 0. The detail screen receives that row's
        // IncidentID under RepairDetailActivity.IncidentId.
        list(activity).performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("I1", detail.getStringExtra(RepairDetailActivity.IncidentId));

        activity.findViewById(R.id.tv_repair).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairActivity.class.getName(), form.getComponent().getClassName());
        // The list is paused while the form is open, so the later resume is what reloads it.
        controller.pause();
        RepairActivity repair = Robolectric.buildActivity(RepairActivity.class, form).setup().get();
        ((EditText) repair.findViewById(R.id.et_content)).setText("门锁坏了");
        repair.findViewById(R.id.tv_select_type).performClick();
        TestSupport.idle();
        // Opening the type picker makes a request. After idle the dialog lists the types, and the
        // first one is chosen before submit.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        repair.findViewById(R.id.btn_submit).performClick();
        TestSupport.idle();
        assertEquals("报事提交成功", ShadowToast.getTextOfLatestToast());

        controller.resume();
        TestSupport.idle();
        // The new report appears first, so the list puts the latest report at the top.
        assertEquals(3, list(activity).getAdapter().getCount());
        assertEquals("门锁坏了", cell(activity, 0, "IncidentContent"));
    }

    @Test
    public void pagesOfTenUntilAShortPage() {
        // Ten copies of I1 plus the two seeded reports make 12. The first page of 10 is therefore
        // full, and a pull-up loads the last 2.
        for (int i = 0; i < 10; i++) {
            JsonObject incident = server.row("incidents", "IncidentID", "I1").deepCopy();
            incident.addProperty("IncidentID", "P" + i);
            server.table("incidents").add(incident);
        }
        AllworkActivity activity = open().get();
        MaterialRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        assertEquals(10, list(activity).getAdapter().getCount());
        refresh.pullUp();
        TestSupport.idle();
        assertEquals(12, list(activity).getAdapter().getCount());
        // Row 11 holds I2, one of the seeded reports, which places the seed after the copies.
        assertEquals("I2", cell(activity, 11, "IncidentID"));
        // Once a short page has loaded, a further pull-up adds nothing, even though a 13th report
        // now exists on the server.
        server.table("incidents").add(server.row("incidents", "IncidentID", "I1").deepCopy());
        refresh.pullUp();
        TestSupport.idle();
        assertEquals(12, list(activity).getAdapter().getCount());
    }

    @Test
    public void noReportsShowTheEmptyViewAndAFailedLoadItsMessage() {
        UserBean stranger = new UserBean();
        // Saving user 1003 locally makes the list load for that id. The seed answers that id with
        // no reports.
        stranger.setId("1003");
        new UserModel().saveUserBean(stranger);
        AllworkActivity activity = open().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());

        // The same bean is saved again with an id the server rejects. The refresh fails, and the
        // server's message reaches a toast.
        stranger.setId("9999");
        new UserModel().saveUserBean(stranger);
        ((MaterialRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoRefresh();
        TestSupport.idle();
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }
}
