/*
 * Opens RepairDetailActivity for a seeded incident and checks the detail view, the phone dialog of
 * a schedule row, the appraisal and cancellation. Server rows are read back to see what the screen
 * wrote. I1 is an open incident and I2 a finished one. open drains requests after setup, and
 * clickRow binds a RecyclerView row by hand before clicking it.
 */
package thwy.cust.android.ui.RepairDetail;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.ui.RequestCaller.Resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepairDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        Resident.store(server, true);
    }

    private RepairDetailActivity open(String incidentId) {
        RepairDetailActivity activity = Robolectric.buildActivity(RepairDetailActivity.class,
                new Intent().putExtra(RepairDetailActivity.IncidentId, incidentId)).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static String text(RepairDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Binds a row of the list and clicks it. */
    private static void clickRow(RecyclerView list, int position) {
        // Works like PayTestData.clickRow; view type 0 is used for every row.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    @Test
    public void loadsTheIncidentWithItsImagesAndSchedule() {
        RepairDetailActivity activity = open("I2");
        assertEquals("张三", text(activity, R.id.tv_user_name));
        assertEquals("BS202611282", text(activity, R.id.tv_task_code));
        assertEquals("已完成", text(activity, R.id.tv_state));
        assertEquals("1栋大堂灯不亮", text(activity, R.id.tv_content));
        // One image and two schedule entries come from I2's seeded rows.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_image)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_schedule)).getAdapter().getItemCount());
    }

    @Test
    public void aScheduleRowsPhoneIsDialledOrCopiedWithoutPermission() {
        RepairDetailActivity activity = open("I1");
        // Row 1 of the schedule opens a dialog that lists its phone numbers.
        clickRow((RecyclerView) activity.findViewById(R.id.rv_schedule), 1);
        RecyclerView phones = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rv_phone);
        assertEquals(2, phones.getAdapter().getItemCount());
        // Picks phone row 1 and confirms; without CALL_PHONE granted, the number ends up on the
        // clipboard instead of being dialled.
        clickRow(phones, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // With the permission granted, callPhone is called directly and must start ACTION_DIAL
        // with a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.callPhone("13900000001");
        TestSupport.idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void theAppraisalIsSubmittedWithItsRating() {
        RepairDetailActivity activity = open("I2");
        ((RatingBar) activity.findViewById(R.id.rb_star)).setRating(4);
        ((EditText) activity.findViewById(R.id.ed_appraise)).setText("很及时");
        activity.findViewById(R.id.tv_setting).performClick();
        TestSupport.idle();
        JsonObject incident = server.row("incidents", "IncidentID", "I2");
        assertEquals("4", incident.get("ServiceQuality").getAsString());
        assertEquals("很及时", incident.get("CustComments").getAsString());
        // Once the appraisal is submitted, the action button is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_setting).getVisibility());
    }

    @Test
    public void anOpenIncidentCanBeCancelled() {
        RepairDetailActivity activity = open("I1");
        // For an open incident the action button offers cancellation.
        assertEquals("取消报事", text(activity, R.id.tv_setting));
        activity.findViewById(R.id.tv_setting).performClick();
        TestSupport.idle();
        assertEquals("报事已取消", ShadowToast.getTextOfLatestToast());
        // After cancelling, the server stores status 3 on the incident row.
        assertEquals(3, server.row("incidents", "IncidentID", "I1").get("Status").getAsInt());
        assertTrue(activity.isFinishing());
    }
}
