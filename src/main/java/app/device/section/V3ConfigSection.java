/*
 * Builds the version 3 configuration section as one hex string: a version digit, the last 12
 * characters of a random serial, start time in minutes, validity, use count, auth type, auth
 * level, the current time and a four-character tail. The mode argument chooses whether validity is
 * written in minutes or hours, and whether the tail is the fixed "FFFF" or two values that Encoder
 * computes from the start time and validity. The DeviceInfo constructor only remaps fields onto
 * the full constructor.
 */
package app.device.section;

import android.util.Log;

import com.izhihuicheng.api.lling.utils.ntp.NtpClock;

import app.device.model.DeviceInfo;
import app.door.protocol.Logger;
import app.truetime.Encoder;

public class V3ConfigSection extends Section {

    private int versionMajor;

    private int versionMinor;

    private int versionPatch;

    private String randomSn;

    private String beginTime;

    private String validTime;

    private String validCount;

    private String keyPrefix = "FFFFFF";// 这里暂不使用

    private int flagA = 0;

    private int flagB = 1;

    private String authLevel;

    private String authType;

    private String timeIdentify;

    private String headspace = "FFFF";// 彈性設定空間，最後填滿就好

    public V3ConfigSection(DeviceInfo deviceInfo, String randomSn) {
        // type, version and authLevel become the major, minor and patch digits; authType is fixed
        // at 0; endSpace is passed as authLevel and pcOffset as mode.
        this(deviceInfo.getType(), deviceInfo.getVersion(), deviceInfo.getAuthLevel(), randomSn,
                deviceInfo.getTimestamp(), deviceInfo.getValidTime(), deviceInfo.getValidCount(),
                0, deviceInfo.getEndSpace(), deviceInfo.getPcOffset());
    }

    /**
     * @param versionMajor
     * @param versionMinor
     * @param versionPatch
     * @param randomSn
     * @param timestamp
     * @param validTimeInMin
     * @param validCount
     * @param authType
     * @param authLevel
     * @param mode 0=分钟，1=小时
     */
    public V3ConfigSection(int versionMajor, int versionMinor, int versionPatch, String randomSn,
            long timestamp, int validTimeInMin, int validCount, int authType, int authLevel, int mode) {

        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
        this.versionPatch = versionPatch;
        this.randomSn = randomSn;
        // Converts milliseconds to whole minutes: 120,000 ms gives 2.
        this.beginTime = Encoder.longToHex(timestamp / (1000 * 60), 7);

        Logger.info("LHYYYYYYYYYY", "-------beginTime:" + beginTime + " size:" + beginTime.length()
                + " timestamp:" + timestamp + " ");

        //根据 mode 决定使用何種時間單位
        switch (mode) {
            case 0://分钟
                this.validTime = Encoder.longToHex(validTimeInMin, 3);
                Logger.info("LHYYYYYYYYYY", "-------validTime:" + validTime + " size:"
                        + validTime.length());
                break;
            case 1://小时
                // Hours mode uses integer division, so 150 minutes is written as 2 and the
                // remainder is lost.
                this.validTime = Encoder.longToHex(validTimeInMin / (60), 3);
                Logger.info("LHYYYYYYYYYY", "-------validTime:" + validTime + " size:"
                        + validTime.length());
                break;
            // Any mode other than 1 writes minutes.
            default:// 默认是使用分钟
                this.validTime = Encoder.longToHex(validTimeInMin, 3);
                Logger.info("LHYYYYYYYYYY", "-------validTime:" + validTime + " size:"
                        + validTime.length());
                break;
        }

        this.validCount = Encoder.longToHex(validCount, 2);
        Logger.info("LHYYYYYYYYYY",
                "-------validCount:" + this.validCount + " size:" + this.validCount.length());
        // The digits are joined as decimal text: major 1, minor 0 and patch 1 give "0101".
        String version = "0" + this.versionMajor + this.versionMinor + this.versionPatch;
        Log.i(V3ConfigSection.class.getSimpleName(), "V3时间初始化:" + NtpClock.isInitialized()
                + " 时间:" + (NtpClock.isInitialized() ? NtpClock.now().getTime() : System.currentTimeMillis()));
        // The clock is read again here, so the logged time and the encoded time can differ
        // slightly; NtpClock is used once it is initialized, otherwise the system clock.
        timeIdentify = Encoder.longToHex(
                NtpClock.isInitialized() ? NtpClock.now().getTime() : System.currentTimeMillis(),
                11);
        
        this.authType = Encoder.longToHex(authType, 1);

        this.authLevel = Encoder.longToHex(authLevel, 1);

        // The joined digits are parsed as binary, so "0101" gives 5. This only works when every
        // digit is 0 or 1; a digit such as 2 makes Integer.valueOf throw NumberFormatException.
        String versionHex = Encoder.longToHex(Integer.valueOf(version, 2), 1);
        // The order of the appends below is the output layout: version, serial, begin time,
        // validity, count, auth type, auth level, current time, tail.
        StringBuilder sb = new StringBuilder();
        sb.append(versionHex);
        Logger.debug("LHYYYYYYYYYY","-------randomSN1:" + this.randomSn + " size:" + this.randomSn.length());
        // randomSn must have at least 12 characters; only the last 12 are kept.
        sb.append(this.randomSn.substring(this.randomSn.length() - 12));
        Logger.debug("LHYYYYYYYYYY","-------randomSN:" + this.randomSn.substring(this.randomSn.length() - 12) + " size:"
                + this.randomSn.substring(this.randomSn.length() - 12).length());
        sb.append(this.beginTime);
        Logger.debug("LHYYYYYYYYYY","-------beginTime:" + this.beginTime + " size:" + this.beginTime.length());
        sb.append(this.validTime);
        Logger.debug("LHYYYYYYYYYY","-------validTime:" + this.validTime + " size:" + this.validTime.length());
        sb.append(this.validCount);
        Logger.debug("LHYYYYYYYYYY","-------validCount:" + this.validCount + " size:" + this.validCount.length());
        sb.append(this.authType);
        Logger.debug("LHYYYYYYYYYY","-------authType:" + this.authType + " size:" + this.authType.length());

        sb.append(this.authLevel);
        Logger.debug("LHYYYYYYYYYY","-------authLevel:" + this.authLevel + " size:" + this.authLevel.length());
        sb.append(this.timeIdentify);
        Logger.debug("LHYYYYYYYYYY","-------timeIdentify:" + this.timeIdentify + " size:" + this.timeIdentify.length());
        // The tail follows the same mode as validTime: hours mode writes two Encoder-derived
        // values, and every other mode writes the fixed "FFFF".
        switch (mode) {
            case 0://分钟
                sb.append(this.headspace);
                Logger.info("LHYYYYYYYYYY","-------headspace:" + this.headspace + " size:" + this.headspace.length());
                break;
            case 1://小时
                int beginSpace_s = Encoder.toBeginSpace(timestamp);
                int endSpace_s = Encoder.toEndSpace(validTimeInMin);
                String beginSpace = Encoder.longToHex(beginSpace_s, 2);
                String endSpace = Encoder.longToHex(endSpace_s, 2);
                sb.append(beginSpace);
                Logger.info("LHYYYYYYYYYY","-------beginSpace:" + beginSpace + " size:" + beginSpace.length());
                sb.append(endSpace);
                Logger.info("LHYYYYYYYYYY","-------endSpace:" + endSpace + " size:" + endSpace.length());
                break;
            default:// 默认是使用分钟
                sb.append(this.headspace);
                break;
        }
        
        this.content = sb.toString();
        Logger.debug("ConfigSection.content=" + content);
        Logger.debug("ConfigSection.len=" + length);
        this.length = this.content.length();
    }

}
