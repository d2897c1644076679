/*
 * Builds the M-type settings section as a fixed-order hex string: user type, valid count, begin
 * time, end time, current timestamp, version and an eight-zero filler. Each number is converted to
 * hex by Encoder.longToHex. The DeviceInfo constructor only maps fields onto the numeric
 * constructor, which does all the work.
 */
package app.device.section;

import com.izhihuicheng.api.lling.utils.ntp.NtpClock;

import app.device.model.DeviceInfo;
import app.door.protocol.Logger;
import app.truetime.Encoder;

/**
 * Content运算时的设定区段
 */

public class MConfigSection extends Section {

    private String userType;

    private String beginTime;

    private String validTime;

    private String endTime;

    private String timeStamp;

    private String validCount;

    private String whiteSpace = "00000000";// 彈性設定空間，最後填滿就好

    private String version;

    public MConfigSection(DeviceInfo deviceInfo) {
        // DeviceInfo's version goes in as userType and its beginSpace as version; timestamp,
        // validTime and validCount keep their own roles.
        this(deviceInfo.getVersion(), deviceInfo.getTimestamp(), deviceInfo.getValidTime(),
                deviceInfo.getValidCount(), deviceInfo.getBeginSpace()
        );
    }

    public MConfigSection(int userType, long beginTime, int validTime, int validCount, int version) {
        this.userType = Encoder.longToHex(userType, 2);
        Logger.debug("LHYYYYYYYYYY","---M----userType:" + this.userType + " size:" + this.userType.length());
        // Converts milliseconds to whole seconds: 1,000,000 ms becomes 1000.
        long timeLong = beginTime / 1000;
        this.beginTime = Encoder.longToHex(timeLong, 9);
        Logger.debug("LHYYYYYYYYYY","---M----beginTime:" + this.beginTime + " size:" + this.beginTime.length());
        // End time is the begin seconds plus validTime, so validTime counts seconds here: begin
        // 1000 with validTime 3600 gives 4600.
        this.endTime = Encoder.longToHex(validTime + timeLong, 9);
        Logger.debug("LHYYYYYYYYYY","---M----endTime:" + this.endTime + " size:" + this.endTime.length());
        // Current time in milliseconds, taken from NtpClock once it is initialized and from the
        // system clock otherwise; two sections built from the same input therefore differ in this
        // field.
        timeStamp = Encoder.longToHex(NtpClock.isInitialized() ? NtpClock.now()
                .getTime() : System.currentTimeMillis(), 11);
        Logger.debug("LHYYYYYYYYYY","---M----timeStamp:" + this.timeStamp + " size:" + this.timeStamp.length());
        this.validCount = Encoder.longToHex(validCount, 2);
        Logger.debug("LHYYYYYYYYYY","---M----validCount:" + this.validCount + " size:" + this.validCount.length());
        this.version = Encoder.longToHex(version, 2);
        Logger.debug("LHYYYYYYYYYY","---M----version:" + this.version + " size:" + this.version.length());
        // This concatenation order is the output layout; changing the order or any longToHex width
        // changes the resulting string.
        this.content = this.userType + this.validCount + this.beginTime + this.endTime
                + this.timeStamp + this.version + this.whiteSpace;
        length = content.length();
        Logger.debug("ConfigSection.content=" + content);
        Logger.debug("ConfigSection.len=" + length);
    }

    @Override
    public String toString() {
        return "MConfigSection{" +
                "userType='" + userType + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", validTime='" + validTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", validCount='" + validCount + '\'' +
                ", whiteSpace='" + whiteSpace + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
