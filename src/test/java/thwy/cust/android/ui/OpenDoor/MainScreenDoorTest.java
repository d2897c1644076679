/*
 * Drives the main screen's open-door button under Robolectric against a stub server seeded with
 * door cards, covering both the Bluetooth path and the QR path. Each test seeds data with
 * DoorTestData.store. It then uses choose to open MainActivity or reuse one, click the button,
 * click a choice in the latest dialog and drain pending main-thread work with TestSupport.idle.
 * setUp enables the shadow Bluetooth adapter and grants fine location, so a test that wants the
 * permission request must deny it first. Card and user rows are edited in place on the server to
 * make later requests come back empty or refused.
 */
package thwy.cust.android.ui.OpenDoor;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.ui.Main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's open-door button: Bluetooth and QR through the door cards. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenDoorTest {

    /**
     * A fresh stub server for each test, taken from TestSupport.server(); tests change its rows in
     * place to steer later answers.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Bluetooth starts enabled in every test, so the tests only vary the permission and the
        // server data.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens the main screen, taps the open-door button and the dialog's choice. */
    private static MainActivity choose(int choice) {
        // setup() runs the create, start and resume steps so the button exists; idle then delivers
        // the work the screen queued on the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        return choose(activity, choice);
    }

    /**
     * Second overload for clicking again on a screen that is already open, used to see how a later
     * attempt behaves after the server data changed.
     */
    private static MainActivity choose(MainActivity activity, int choice) {
        activity.findViewById(R.id.tv_open_door).performClick();
        // The latest dialog is the choice dialog the button just showed; choice is a view id
        // inside it, such as R.id.tv_bluetooth or R.id.tv_qr_code.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        TestSupport.idle();
        return activity;
    }

    /**
     * Fails only if a shown dialog is a ProgressDialog that is still showing; dismissed ones pass,
     * and so does an empty list of shown dialogs.
     */
    private static void assertProgressHidden() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void bluetoothAsksForLocationThenPicksTheCardOfTheModeScansAndEndsInTheResultMessage() {
        DoorTestData.store(server, "1001", "101", "7001");
        // Overrides setUp's grant so the Bluetooth choice has to ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = choose(R.id.tv_bluetooth);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // While the permission question is open, no progress dialog may be up yet.
        assertProgressHidden();
        // Answering the request by hand plays the user granting it; the request's own code is
        // passed back so the activity can match it.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.idle();
        // Any showing ProgressDialog counts, because the list of shown dialogs also holds the
        // choice dialog and possibly others.
        boolean progressShown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            progressShown |= dialog instanceof ProgressDialog && dialog.isShowing();
        }
        assertTrue(progressShown);
        // Advances the main looper clock by five seconds so the scan's delayed work runs and the
        // attempt ends in the toast asserted next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("离门太远", ShadowToast.getTextOfLatestToast());
        assertProgressHidden();
    }

    @Test
    public void qrCodeFetchesTheCustomerCodeOfTheModesCardAndOpensTheQrScreen() {
        DoorTestData.store(server, "1001", "101", "7001");
        MainActivity activity = choose(R.id.tv_qr_code);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries pipe-separated fields built from the seeded community 101, user 1001
        // and room 7001; only this prefix is checked, not the tail after it.
        assertTrue(next.getStringExtra(QrCodeActivity.QrCode).startsWith("JF|101|0A1B2C3D|P1001|7001|"));

        // Once the cards are gone, the card chosen before is not used again.
        for (JsonElement card : server.rows("door_cards", "Mobile", "13800000001")) {
            // Moving every card of this mobile to another number makes the card list request for
            // the logged-in user come back empty.
            card.getAsJsonObject().addProperty("Mobile", "13800000002");
        }
        choose(activity, R.id.tv_qr_code);
        // Null means no QR screen was started on the second attempt, so no card left over from the
        // first attempt was reused.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("获取门禁列表失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCardListAndFailedRequestEndInMessagesWithTheProgressHidden() {
        DoorTestData.store(server, "1001", "101", "7001");
        // The same edit as in the QR test, made before the first request so the Bluetooth path
        // meets an empty card list at once.
        for (JsonElement card : server.rows("door_cards", "Mobile", "13800000001")) {
            card.getAsJsonObject().addProperty("Mobile", "13800000002");
        }
        choose(R.id.tv_bluetooth);
        assertEquals("获取门禁列表失败，请重试", ShadowToast.getTextOfLatestToast());
        assertProgressHidden();

        // Changing the user's own mobile makes the server no longer find the user, which gives a
        // different message than the empty card list.
        server.row("users", "Mobile", "13800000001").addProperty("Mobile", "13800000009");
        choose(R.id.tv_bluetooth);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertProgressHidden();
    }
}
