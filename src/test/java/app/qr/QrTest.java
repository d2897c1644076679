/*
 * Exercises QrCodeGenerator and VisitorQrBuilder under Robolectric, using keys built by v3Key, and
 * checks which argument values yield a QR string and which yield null. The first two tests move
 * one argument just past its accepted value while the others stay at a working baseline, so each
 * null can be traced to that one argument. The third test decodes the builder's comma-separated
 * output with CodeUtil and checks its fields for two V3 keys and for a V2 key made by
 * DeviceFactoryTest.v2Key.
 */
package app.qr;

import android.content.Context;

import com.ralrelia.device.key.DeviceFactoryTest;
import com.smart.ssm.util.CodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import device.opener.OpenRequest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QrTest {

    private static final String ID = "1fee8212D1";

    /**
     * Builds a key by passing a JSON body with the serial in SN and fixed MD, ED and PC values,
     * followed by ",0", through CodeUtil.encode. Only the serial changes between keys.
     */
    static String v3Key(String sn) {
        return CodeUtil.encode("{\"SN\":\"" + sn + "\",\"MD\":1700000000,\"ED\":30,\"PC\":7},0");
    }

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The two keys differ only in the serial's last digit, so output that lists both serials can
     * be checked in order.
     */
    private final List<String> keys = Arrays.asList(v3Key("A000E0B123456"), v3Key("A000E0B123457"));

    @Test
    public void elevatorAndDoorQrsAreMadeAndRangeChecked() {
        // This is the baseline call, and its result ends with the last argument. Each of the next
        // four lines changes one value (4096, 256, 16, or a seven-character code) and expects
        // null.
        assertTrue(QrCodeGenerator.createElevatorControlQR(ctx, ID, keys, 600, 3, 2, "12345678").endsWith("12345678"));
        assertNull(QrCodeGenerator.createElevatorControlQR(ctx, ID, keys, 4096, 3, 2, "12345678"));
        assertNull(QrCodeGenerator.createElevatorControlQR(ctx, ID, keys, 600, 256, 2, "12345678"));
        assertNull(QrCodeGenerator.createElevatorControlQR(ctx, ID, keys, 600, 3, 16, "12345678"));
        assertNull(QrCodeGenerator.createElevatorControlQR(ctx, ID, keys, 600, 3, 2, "1234567"));
        // The door QR accepts 245700 as its fourth argument and refuses 245701, the same bound
        // createTimedVisitorQR is held to below.
        assertNotNull(QrCodeGenerator.createDoorControlQRS(ctx, ID, keys, 245700, 3, 2, "12345678"));
        assertNull(QrCodeGenerator.createDoorControlQRS(ctx, ID, keys, 245701, 3, 2, "12345678"));
    }

    @Test
    public void authorisedFloorTimedVisitorAndMfQrs() {
        List<Integer> floors = Arrays.asList(1, 2, 5);
        assertNotNull(QrCodeGenerator.createAuthorizedElevatorQR(ctx, ID, keys, floors, 600, 3, 2, 1, "12345678", 1));
        assertNull(QrCodeGenerator.createAuthorizedElevatorQR(ctx, ID, keys, Arrays.asList(0, 2), 600, 3, 2, 1, "12345678", 1));
        assertNull(QrCodeGenerator.createAuthorizedElevatorQR(ctx, ID, keys, floors, 600, 3, 300, 1, "12345678", 1));
        assertTrue(QrCodeGenerator.createTimedVisitorQR(ID, 3600, 2).endsWith("12345678"));
        assertNull(QrCodeGenerator.createTimedVisitorQR(ID, 245701, 2));
        List<String> mKeys = Collections.singletonList(v3Key("M000E0B1234562"));
        // QrConfig's short constructor with type 0 yields only uppercase hexadecimal. The longer
        // form adds the floor list and two more values.
        assertTrue(QrCodeGenerator.createMfDoorControlQR(ctx, new QrConfig(ID, 0, 3, 600, mKeys)).matches("[0-9A-F]+"));
        assertNotNull(QrCodeGenerator.createMfDoorControlQR(ctx, new QrConfig(ID, 2, 3, 600, floors, 2, 1, mKeys)));
        assertNull(QrCodeGenerator.createMfDoorControlQR(ctx, new QrConfig(ID, 0, 256, 600, mKeys)));
    }

    @Test
    public void visitorAndOwnerStrings() throws Exception {
        VisitorQrBuilder builder = new VisitorQrBuilder(ctx);
        String owner = CodeUtil.decode(builder.createQr(new OpenRequest(2, keys.toArray(new String[0])), 60));
        String[] parts = owner.split(",");
        // Field 1 lists each serial followed by '|', in the order the keys were given.
        assertTrue(parts[1].equals("A000E0B123456|A000E0B123457|") && parts[4].equals("3") && parts[7].equals("V1.2"));
        // Fields 2 and 3 are start and end times in milliseconds, so a 60-second lifetime gives 60
        // × 1000 = 60000 between them.
        assertTrue(Long.parseLong(parts[3]) - Long.parseLong(parts[2]) == 60000);
        String v2 = DeviceFactoryTest.v2Key("{\"SN\":\"101800258\",\"wifiPassword\":\"pw\",\"effecDate\":\"1\",\"regcode\":\"r\"}");
        String[] visitor = CodeUtil.decode(builder.createQr(new OpenRequest(2, new String[]{v2}), 60)).split(",");
        // A V2 key changes the layout: field 0 is 36 characters long, field 1 holds a value
        // derived from serial 101800258 rather than the serial itself, and field 4 reads "1" where
        // V3 keys give "3".
        assertTrue(visitor[0].length() == 36 && visitor[1].equals("00000000000004609000200274|") && visitor[4].equals("1"));
    }
}
