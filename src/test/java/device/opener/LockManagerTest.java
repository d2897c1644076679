/*
 * Drives LockManager.open end to end under Robolectric and reads the outcome given to an
 * OpenCallbackAdapter as "failure code,channel". The helper open() hands the callback's result to
 * the test thread through a blocking queue with a timeout. The first test changes the requested
 * permissions on the shadow package info between calls on the same manager, so its steps must stay
 * in this order. openByKeys is checked separately through the decoded fields of the QR string it
 * returns.
 */
package device.opener;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.izhihuicheng.api.lling.exception.KeyFormatException;
import com.smart.ssm.util.CodeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockManagerTest {

    /**
     * One key in the CodeUtil form with no PC field. The same array is used for every request
     * type.
     */
    private final String[] keys = {CodeUtil.encode("{\"SN\":\"A000E0B123456\",\"MD\":1700000000,\"ED\":30},0")};

    @Before
    public void setUp() {
        // LockManager and its controller keep the first test's BLE support
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @Test
    public void openGoesThroughControllerDispatcherAndSenderToTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LockManager manager = LockManager.getInstance(app);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Emptying requestedPermissions on the shadow package info makes the manager see no
        // location permission, with no runtime grant involved.
        info.requestedPermissions = new String[0];
        // no location permission: failure 6
        assertEquals("6,8", open(manager, new OpenRequest(8, keys, null), 5));

        info.requestedPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
        // type 1: the BLE dispatcher's sender finds no door and reports on channel 1
        assertEquals("5,1", open(manager, new OpenRequest(1, keys, null), 5));
        // type 8: after the BLE failure the relay retries over Wi-Fi, whose failure reaches the caller
        assertEquals("5,2", open(manager, new OpenRequest(8, keys, null), 5));

        // a type the controller cannot open with: broadcast only
        assertNull(open(manager, new OpenRequest(3, keys), 1));
        // A null from open() within one second only shows that no failure callback came. The last
        // broadcast confirms the request went to the not-found action instead.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(app.getPackageName() + ".act.OPEN_NOFOUND_OPERATOR_ERROR", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void qrOfKeysWithoutV3LastsTheGivenSeconds() {
        LockManager manager = LockManager.getInstance(RuntimeEnvironment.getApplication());
        // a key not in V3 form: the QR's end time is its start time plus the given lifetime
        String[] qr = CodeUtil.decode(manager.openByKeys("1fee8212D1", Arrays.asList("a2V5+w=="), 60, 1, 0, "0A1B2C3D")).split(",");
        // The 60 seconds passed in appear as 60000 milliseconds between field 2 and field 3.
        assertEquals(60000, Long.parseLong(qr[3]) - Long.parseLong(qr[2]));
    }

    @Test(expected = KeyFormatException.class)
    public void requestRefusesUnknownType() {
        // The two-argument constructor accepts type 3 in the first test, but the three-argument
        // constructor refuses it.
        new OpenRequest(3, keys, null);
    }

    private static String open(LockManager manager, OpenRequest request, int seconds) throws Exception {
        // The queue is unbounded, so the callback never blocks when it adds. Only onOpenFailed is
        // overridden here, so any other outcome leaves the queue empty, and poll returns null once
        // the given seconds pass.
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();
        manager.open(request, new OpenCallbackAdapter() {
            @Override
            public void onOpenFailed(int faild, int channel, String deviceName, String macAddress, String msg) {
                results.add(faild + "," + channel);
            }
        });
        return results.poll(seconds, TimeUnit.SECONDS);
    }
}
