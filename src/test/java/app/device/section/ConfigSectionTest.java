/*
 * Checks where each device config section writes the valid time and the valid count, using the hex
 * digit offsets given in the comments.
 */
package app.device.section;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.model.DeviceInfo;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConfigSectionTest {

    @Test
    public void lifetimeAndCountLandInTheirOwnFields() {
        DeviceInfo info = new DeviceInfo();
        info.setValidTime(600);
        info.setValidCount(3);
        // The millisecond part, 123, is 0x7b, which MfStandardSection writes as 07b.
        info.setDeviceTime(1700000000123L);
        // version(1) + SN(12) + begin(7), then lifetime(3) and count(2)
        String v3 = new V3ConfigSection(info, "A000E0B123456").getContent();
        // 600 in hex is 258 and a count of 3 is 03, so the five digits from offset 20 read 25803.
        // The other sections write the same 258 and 03, padded to their own field widths.
        assertEquals("25803", v3.substring(20, 25));
        // type(2) + unit(2), then count(2)
        assertEquals("03", new V5ConfigSection(info).getContent().substring(4, 6));
        // userType(2), count(2), begin(9), end = begin + lifetime(9)
        assertEquals("03000000000000000258", new MConfigSection(info).getContent().substring(2, 22));
        // ms(3), count(2), start(5), end = lifetime(5)
        assertEquals("07b030000000258", new MfStandardSection(info).getContent());
    }
}
