/*
 * Version 5 device record that adds its own pcCode to the base fields. Its password and effective
 * date are derived the same way as in Version3Device and Version4Device.
 */
package app.device.model;

import java.util.Date;

import app.truetime.Encoder;

/**
 * 带有伪编号的设备（版本5）
 * <p/>
 * <p/>
 */
public class Version5Device extends DeviceRecord {

    private final int VERSION = 5;

    /**
     * Hides DeviceRecord.pcCode; setPcCode and getPcCode in this class read and write only this
     * field.
     */
    private int pcCode;

    public void setPcCode(int pcCode) {
        this.pcCode = pcCode;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    public int getPcCode() {
        return pcCode;
    }

    public Version5Device(String key, DeviceIdentity id, long effectDate, int offset, int pcCode)
    {
        super(key, id.getFid(), id.getChannel(), "LL" + id.getDeviceName(),
                reverse(id.getSeriCode()),
                id.getMac(), id.getSeriCode(), Encoder.offsetDate(new Date(effectDate), offset).getTime());
        this.key = key;
        setPcCode(pcCode);
    }

    /**
     * Reverses from index 1 onward, so the first character is dropped: "A1B2C3" gives "3C2B1".
     */
    private static String reverse(String reverseString) {
        StringBuffer sb = new StringBuffer();
        for (int i = 1; i < reverseString.length(); i = i + 1) {
            sb.insert(0, reverseString.substring(i, i + 1));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // Prints both fields: pcCode is this class's value, and PCode is the hidden base field,
        // which DeviceRecord's constructor leaves at 0.
        return "LLingV5Device{" +
                "VERSION=" + VERSION +
                ", pcCode=" + pcCode +
                ", key='" + key + '\'' +
                ", fid='" + fid + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", pwd='" + password + '\'' +
                ", mac='" + mac + '\'' +
                ", SNCode='" + snCode + '\'' +
                ", effecDate=" + effectDate +
                ", PCode=" + super.pcCode +
                ", bluetoothDevice=" + bluetoothDevice +
                '}';
    }
}
