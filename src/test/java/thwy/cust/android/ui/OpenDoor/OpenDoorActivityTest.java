/*
 * Starts OpenDoorActivity with one SDK key and an action id, then checks the open result in the
 * title and the toast. StandInSender.setDoorInRange decides whether the lock answers with success;
 * tearDown puts it back to false so one test's setting cannot carry into the next. The lock
 * answers on its own thread, so titleAfterOpen polls and drains main-looper posts until the title
 * leaves its in-progress text. One test grants coarse location and lists it as requested in the
 * package info; the other leaves it ungranted to go through the request and a refusal.
 */
package thwy.cust.android.ui.OpenDoor;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import sender.StandInSender;
import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenDoorActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // BLE is reported as a system feature in every test of this class.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @After
    public void tearDown() {
        // The in-range setting is changed through a static call, so it is reset after each test.
        StandInSender.setDoorInRange(false);
    }

    private OpenDoorActivity start() {
        ArrayList<JinDiDeViceBean.SDKKeysBean> keys = new ArrayList<>();
        JinDiDeViceBean.SDKKeysBean key = new JinDiDeViceBean.SDKKeysBean();
        // The key is read from device 1's seeded row, so the key and the device id given to the
        // activity belong together.
        key.setSDKKey(server.row("door_devices", "DeviceId", "1").get("SDKKey").getAsString());
        key.setDeviceID("1");
        keys.add(key);
        // The extras must be in place before buildActivity, because setup() runs onCreate with
        // this intent.
        Intent intent = new Intent().putExtra(OpenDoorActivity.SdkKey_List, keys).putExtra(OpenDoorActivity.Action_ID, "ACT1");
        return Robolectric.buildActivity(OpenDoorActivity.class, intent).setup().get();
    }

    /** Waits for the lock's callback thread and delivers its posts, until the title shows the end. */
    private static String titleAfterOpen(OpenDoorActivity activity) throws InterruptedException {
        TextView title = activity.findViewById(R.id.tv_title);
        // Polls at most 250 times, 20 ms apart, which is about 5 seconds. The loop stops early
        // once the title leaves the in-progress text; after the limit it returns whatever title is
        // there.
        for (int i = 0; i < 250 && "手机开门效验中".contentEquals(title.getText()); i++) {
            Thread.sleep(20);
            TestSupport.idle();
        }
        return title.getText().toString();
    }

    @Test
    public void withPermissionItOpensThroughTheLockAndRetryOpensAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Granting alone is not enough here: the package info is also made to list the permission
        // as requested.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
        StandInSender.setDoorInRange(true);
        OpenDoorActivity activity = start();
        assertEquals("成功了", titleAfterOpen(activity));
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());

        // With the door now out of range, the second attempt must fail, which shows that retry
        // really starts a new open instead of keeping the first result.
        StandInSender.setDoorInRange(false);
        activity.findViewById(R.id.tv_retry).performClick();
        assertEquals("失败了", titleAfterOpen(activity));
        // After a failure, the retry button offers to try again.
        assertEquals("点击重试", ((TextView) activity.findViewById(R.id.tv_retry)).getText().toString());
    }

    @Test
    public void withoutPermissionItAsksAndARefusalEndsInFailure() {
        OpenDoorActivity activity = start();
        // Nothing is granted in this test, so start() ends in a request for coarse location.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 100 is passed by hand; the activity must use that code for the denial to
        // reach its handler.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        TestSupport.idle();
        assertEquals("已取消授权", ShadowToast.getTextOfLatestToast());
        assertEquals("失败了", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
