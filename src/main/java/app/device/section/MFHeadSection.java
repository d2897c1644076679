/*
 * Builds the MF header section from a DeviceInfo. It splits the hex key into a customer part and a
 * user part, encodes several DeviceInfo numbers and the device time, and joins them in a fixed
 * order into content.
 */
package app.device.section;

import app.device.model.DeviceInfo;
import app.door.protocol.Logger;
import app.truetime.Encoder;

/**
 * MF 区段报头
 */

public class MFHeadSection extends Section {

    /**
     * 客户识别码
     */
    private String customerIdentify;
    /**
     * MF 区段用户识别码
     */
    private String userIdentify;
    /**
     * 版本
     */
    private String version;
    /**
     * 用户类型
     */
    private String userType;
    /**
     * 类型
     */
    private String type;
    /**
     * 目前的时间转成秒数
     */
    private String currentTimeSecond;

    public MFHeadSection(DeviceInfo deviceInfo) {

        String keyTemp = deviceInfo.getKey();
        // The first four key characters are read as one hex number: "00A1" gives 161. The key must
        // be hex and longer than four characters, or parsing throws.
        customerIdentify = Encoder.longToHex(Integer.parseInt(keyTemp.substring(0, 4), 16), 4);
        Logger.debug("----------MF-----------customerIdentify:" + customerIdentify);
        // The remaining characters are read as one hex number, so they must fit in a long:
        // "000000FF" gives 255.
        userIdentify = Encoder.longToHex(Long.parseLong(keyTemp.substring(4), 16), 8);
        Logger.debug("----------MF-----------userIdentify:" + userIdentify);
        // beginSpace is encoded as the version here; below, pcCode becomes the type and version
        // becomes the user type.
        version = Encoder.longToHex(deviceInfo.getBeginSpace(), 1);
        Logger.debug("----------MF-----------version:" + version);
        type = Encoder.longToHex(deviceInfo.getPcCode(), 1);
        Logger.debug("----------MF-----------type:" + type);
        // deviceTime is in milliseconds; integer division keeps whole seconds.
        currentTimeSecond = Encoder.longToHex(deviceInfo.getDeviceTime() / 1000, 8);
        Logger.debug("----------MF-----------currentTimeSecond:" + currentTimeSecond);
        userType = Encoder.longToHex(deviceInfo.getVersion(), 1);
        Logger.debug("----------MF-----------userType:" + userType);
        StringBuilder sb = new StringBuilder();
        // Output order is version, type, customer, user, user type, time, which is not the order
        // in which the fields are computed.
        sb.append(version);
        sb.append(type);
        sb.append(customerIdentify);
        sb.append(userIdentify);
        sb.append(userType);
        sb.append(currentTimeSecond);
        content = sb.toString();
        length = sb.toString().length();

    }

    @Override
    public String toString() {
        return "MFHeadSection{" +
                "version='" + version + '\'' +
                ", type='" + type + '\'' +
                ", customerIdentify='" + customerIdentify + '\'' +
                ", userIdentify='" + userIdentify + '\'' +
                ", userType='" + userType + '\'' +
                ", currentTimeSecond='" + currentTimeSecond + '\'' +
                '}';
    }
}
