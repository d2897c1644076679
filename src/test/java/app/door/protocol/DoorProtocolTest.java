/*
 * Tests door key parsing and opener commands. It checks that key strings become device records
 * sorted by MAC, that bad keys are dropped and reported by broadcast, and how the key-type and
 * key-list checks judge the result. It also checks the open request JSON, the command bytes built
 * from a device SN and the binary protocol message. v3Key builds a key string from an SN, so the
 * SN is the only thing that varies.
 */
package app.door.protocol;

import android.app.Application;
import android.content.Intent;

import com.izhihuicheng.ddkm.protocol.JniOpenDoorProtocol;
import com.smart.ssm.util.CodeUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.device.model.DeviceRecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoorProtocolTest {

    static String v3Key(String sn) {
        // Only the SN changes between keys; the rest of the encoded text is the same for every
        // call.
        return CodeUtil.encode("{\"SN\":\"" + sn + "\",\"MD\":1700000000,\"ED\":30},0");
    }

    @Test
    public void keyListIsParsedCheckedAndSortedByMac() {
        Application app = RuntimeEnvironment.getApplication();
        KeyListParser parser = new KeyListParser(app);
        List<DeviceRecord> list = parser.parseKeys(Arrays.asList(v3Key("A00000000FF03"),
                "NOTAKEY", v3Key("C00000000FF01"), v3Key("A00000000FF02")));
        assertEquals(3, list.size());
        // The records are sorted by MAC, which is the SN's last twelve characters in
        // colon-separated pairs. A00000000FF03 becomes 00:00:00:00:FF:03, and the C key ending
        // FF01 comes first although it was listed second.
        assertEquals("00:00:00:00:FF:01", list.get(0).getMac());
        assertEquals("00:00:00:00:FF:03", list.get(2).getMac());
        assertEquals(5, KeyTypeMatcher.getKeyType(list.get(0).getSnCode()));
        assertEquals(true, KeyTypeMatcher.isValidKeyList(list));
        // The sublist drops the first record, the C key, and the remaining list is judged not
        // valid.
        assertFalse(KeyTypeMatcher.isValidKeyList(list.subList(1, 3)));

        Map<String, String> map = new LinkedHashMap<>();
        map.put(v3Key("A00000000FF03"), "1fee8212D1");
        map.put("NOTAKEY", "1fee8212D1");
        // Only the good entry is kept; the bad key is announced by the broadcast checked below,
        // with the key in OPEN_KEY.
        assertEquals(1, parser.parseKeyMap(map, true).size());
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(app.getPackageName() + ".act.LLING_KEY_FORMAT_ERROR", sent.getAction());
        assertEquals("NOTAKEY", sent.getStringExtra("OPEN_KEY"));
    }

    @Test
    public void openDoorProtocolBuildsRequestCommandsAndMessage() throws Exception {
        JSONObject param = OpenDoorProtocol.buildOpenRequest("A000E0B123456", 8, 0)
                .getJSONObject("requestParam");
        assertEquals("A000E0B123456", param.getString("deviceCode"));
        assertEquals(2, param.getInt("mobileType"));

        byte[] cmd = OpenDoorProtocol.buildOpenDoorCmd("KEY");
        assertEquals(0, JniOpenDoorProtocol.HandlerCMD(cmd, cmd.length).getResult());
        // The command passes the native protocol handler with result 0 and is 20 bytes long.
        assertEquals(3 + 13 + 4, cmd.length);

        byte[] keyCmd = OpenDoorProtocol.buildKeyCmd("A000E0B123456");
        assertEquals(0x11, keyCmd[0]);
        assertEquals('0' + 1, keyCmd[1]);
        // Byte 0 is 0x11, and each later byte is the SN character at that index plus the index:
        // byte 1 is '0' + 1 and byte 12 is '6' + 12.
        assertEquals('6' + 12, keyCmd[12]);
        // A 12-character SN without the leading letter yields null instead of a command.
        assertNull(OpenDoorProtocol.buildKeyCmd("000E0B123456"));

        // 4660 is 0x1234, which appears in the message as the bytes 0x12 and 0x34.
        assertArrayEquals(new byte[]{0x01, 0x05, 0, 0, 0, 0x12, 0x34, 0x22},
                OpenDoorProtocol.buildProtocolMsg("4660"));
    }
}
