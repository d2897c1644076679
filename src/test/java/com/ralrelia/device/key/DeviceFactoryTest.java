/*
 * Checks how DeviceFactory turns a key string into the DeviceRecord subclass for its key type, and
 * how SeriParserFactory turns a bare serial into a DeviceIdentity. V3 keys are built with
 * CodeUtil.encode, and V2 keys by AES-encrypting a JSON body and Base64-encoding it in v2Key,
 * which QrTest also calls. The first letter of the serial selects the record class, and
 * createDeviceWithId carries the given id into the records that keep one.
 */
package com.ralrelia.device.key;

import android.util.Base64;

import com.izhihuicheng.api.lling.exception.KeyFormatException;
import com.smart.ssm.util.CodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.device.model.DeviceIdentity;
import app.device.model.DeviceRecord;
import app.device.model.Version2Device;
import app.device.model.Version3Device;
import app.device.model.Version4Device;
import app.device.model.Version5Device;
import app.device.model.Version7Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DeviceFactoryTest {

    /**
     * Same layout as QrTest.v3Key but with PC 5, which the Version5Device case reads back through
     * getPcCode.
     */
    static String v3Key(String sn) {
        return CodeUtil.encode("{\"SN\":\"" + sn + "\",\"MD\":1700000000,\"ED\":30,\"PC\":5},0");
    }

    @Test
    public void v3KeysBecomeTheRecordOfTheirKeyType() {
        DeviceFactory factory = DeviceFactory.getInstance();
        DeviceRecord v3 = factory.createDevice(v3Key("A000E0B123456"));
        assertTrue(v3 instanceof Version3Device);
        // The MAC is the twelve characters after the serial's first letter, split into
        // colon-separated pairs. The password is those twelve characters reversed, so 000E0B123456
        // becomes 654321B0E000.
        assertEquals("00:0E:0B:12:34:56", v3.getMac());
        assertEquals("LL22068", v3.getName());
        assertEquals("654321B0E000", v3.getPassword());
        assertEquals(5, ((Version5Device) factory.createDevice(v3Key("C000E0B123456"))).getPcCode());
        // An M serial carries one extra trailing digit, which is read as the channel.
        // M000E0B1234562 gives channel 2 and the same MAC as the A serial.
        Version4Device m = (Version4Device) factory.createDeviceWithId(v3Key("M000E0B1234562"), "1fee8212D1");
        assertEquals(2, m.getChannel());
        assertEquals("1fee8212D1", m.getLlingId());
        assertEquals("00:0E:0B:12:34:56", m.getMac());
        // A B serial also keeps the id passed to createDeviceWithId.
        Version7Device nb = (Version7Device) factory.createDeviceWithId(v3Key("B000E0B123456"), "id7");
        assertEquals("id7", nb.getLlingId());
    }

    @Test
    public void v2KeyIsDecryptedAndValidated() throws Exception {
        // The V2 body carries SN, wifiPassword, effecDate and regcode. The password comes straight
        // from wifiPassword, and the MAC is derived from the nine-character SN.
        DeviceRecord d = DeviceFactory.getInstance().createDevice(v2Key(
                "{\"SN\":\"101800258\",\"wifiPassword\":\"pw\",\"effecDate\":\"1700000000000\",\"regcode\":\"r1\"}"));
        assertTrue(d instanceof Version2Device);
        assertEquals("00:0E:0B:02:01:12", d.getMac());
        assertEquals("pw", d.getPassword());
        try {
            // A body holding only SN still decrypts, but it must be refused with
            // KeyFormatException instead of producing a partial record.
            DeviceFactory.getInstance().createDevice(v2Key("{\"SN\":\"101800258\"}"));
            fail();
        } catch (KeyFormatException expected) {
        }
    }

    @Test(expected = KeyFormatException.class)
    public void badKeyIsRefused() {
        // A string in neither key encoding is refused with an exception, not answered with a null
        // record.
        DeviceFactory.getInstance().createDevice("NOTAKEY");
    }

    @Test
    public void serialsOfEachLengthBecomeIdentities() throws Exception {
        SeriParserFactory factory = SeriParserFactory.getInstance();
        // The factory picks a parser by serial length: nine, eleven and thirteen characters each
        // give an identity.
        DeviceIdentity shortId = factory.parseSeriCode("101800258");
        assertEquals("00:0E:0B:02:01:12", shortId.getMac());
        assertEquals("04609", shortId.getDeviceName());
        assertEquals("A0:C1:FF:E2:10:00", factory.parseSeriCode("A0512345678").getMac());
        DeviceIdentity macId = factory.parseSeriCode("1000E0B123456");
        assertEquals("00100003595022068001813398", macId.getFid());
        // For a ten-character serial the factory returns null. ShortSeriParser called directly
        // throws ParseException for the same input, as the next test expects.
        assertNull(factory.parseSeriCode("1234567890"));
    }

    @Test(expected = ParseException.class)
    public void parserRefusesAnotherLength() throws Exception {
        new ShortSeriParser().parse("1234567890");
    }

    /**
     * Encrypts the JSON with AES in ECB mode with PKCS5 padding under a fixed key, then returns
     * the ciphertext as unwrapped Base64, which is the form createDevice decrypts. The method is
     * public so QrTest can build V2 keys.
     */
    public static String v2Key(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("ralrelia.lling.2".getBytes("UTF-8"), "AES"));
        return Base64.encodeToString(cipher.doFinal(json.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
