/*
 * Exercises the incident report screen: prefilled reporter data, pickers in list dialogs, the
 * content counter, validation messages and a full submit with images. setUp stores the logged-in
 * resident through Resident.store before building the activity. pick clicks a field, drains
 * requests and clicks an item in the latest AlertDialog. The submit test adds a camera bitmap and
 * a picked file, removes the first, and then reads the stored incident row and the uploaded file
 * back from the stub server.
 */
package thwy.cust.android.ui.Repair;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.ui.RequestCaller.Resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepairActivityTest {

    private StubServer server;
    private RepairActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // The resident is stored before setup so onCreate can read it; the true flag is passed as
        // Resident.store takes it.
        Resident.store(server, true);
        // No idle follows setup here; tests that need server answers call idle themselves,
        // directly or through pick.
        activity = Robolectric.buildActivity(RepairActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view, waits for any answer and picks an item of the list dialog it opened. */
    private void pick(int id, int item) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
        // Items count from 0 in the dialog's list; the latest alert dialog is the one the click
        // just opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void opensWithTheReportersHouseNameAndMobile() {
        assertEquals("俊发城一期 1栋1单元101", text(R.id.tv_house));
        assertEquals("张三", text(R.id.et_repair));
        assertEquals("13800000001", text(R.id.et_mobile));
    }

    @Test
    public void pickersFillTheirFields() {
        // Item 1 of the house list is the second room.
        pick(R.id.tv_house, 1);
        assertEquals("俊发城一期 2栋1单元502", text(R.id.tv_house));
        pick(R.id.tv_select_duty, 1);
        assertEquals("地产类", text(R.id.tv_select_duty));
        // Area item 1 makes the regional row visible, and the next pick depends on that row.
        pick(R.id.tv_select_area, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_regional).getVisibility());
        pick(R.id.tv_select_regional, 1);
        assertEquals("地下车库", text(R.id.tv_select_regional));
        pick(R.id.tv_select_type, 0);
        assertEquals("房屋质量", text(R.id.tv_select_type));
    }

    @Test
    public void contentCounterTurnsRedPast500() {
        EditText content = activity.findViewById(R.id.et_content);
        // Fills the field with 501 copies of one character by replacing NUL chars, one past the
        // 500 limit.
        content.setText(new String(new char[501]).replace('\0', '修'));
        TextView count = activity.findViewById(R.id.tv_content_count);
        // The counter reads length/limit; at 501 it has passed the limit, so its colour becomes
        // red_e42e32.
        assertEquals("501/500", count.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.red_e42e32), count.getCurrentTextColor());
    }

    @Test
    public void eachMissingFieldShowsItsMessage() {
        // The checks run in the order content, contact, type, and each click shows only the first
        // one that is missing.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入报事内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_content)).setText("门锁坏了");
        ((EditText) activity.findViewById(R.id.et_repair)).setText("");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_repair)).setText("张三");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择问题类别", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittingUploadsTheKeptImagesAndReportsTheIncident() throws Exception {
        // Item 0 of the image dialog starts the camera; the result returns a 4x4 bitmap in the
        // "data" extra.
        pick(R.id.iv_add_image, 0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(camera, RepairActivity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // Item 1 opens the album; the result carries a file Uri pointing at a temp file with known
        // bytes.
        pick(R.id.iv_add_image, 1);
        File picked = File.createTempFile("album", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("album-image".getBytes("UTF-8"));
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), RepairActivity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        RecyclerView images = activity.findViewById(R.id.rv_image);
        assertEquals(2, images.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = images.getAdapter().createViewHolder(images, 0);
        images.getAdapter().bindViewHolder(first, 0);
        // Clicking an image row removes it, so the camera bitmap goes and only the album image
        // stays.
        first.itemView.performClick();
        assertEquals(1, images.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.et_content)).setText("门锁坏了");
        // The type is the last required field left, since the contact and mobile were prefilled.
        pick(R.id.tv_select_type, 0);
        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.idle();
        assertEquals("报事提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JsonObject incident = server.row("incidents", "IncidentContent", "门锁坏了");
        String address = incident.get("IncidentImgs").getAsString();
        // One address means only the kept image was uploaded; several addresses would be joined by
        // commas.
        assertEquals(1, address.split(",").length);
        // The text after "/files/", which is 7 characters long, is the server's file name; its
        // bytes must match what was written to the temp file.
        assertEquals("album-image", new String(server.file(address.substring(address.indexOf("/files/") + 7)), "UTF-8"));
        // T01 is the category id the seeded data gives type item 0, and 7001 is the stored room.
        assertEquals("T01", incident.get("BigCorpTypeID").getAsString());
        assertEquals("7001", incident.get("RoomID").getAsString());
    }
}
