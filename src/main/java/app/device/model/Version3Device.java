/*
 * Version 3 device record whose password and effective date are derived rather than passed in.
 * Both are computed from the DeviceIdentity inside the super call, using the private reverse
 * helper and Encoder.offsetDate.
 */
package app.device.model;

import java.util.Date;

import app.truetime.Encoder;

/**
 * 版本3设备
 * 
 * 
 */
public class Version3Device extends DeviceRecord {

    private final int VERSION = 3;

    /**
     * @param id
     * @param key
     * @param effectDate
     * @param offset
     */
    public Version3Device(String key, DeviceIdentity id, long effectDate, int offset) {
        // The name is prefixed with "LL" and the password is the reversed serial code. The stored
        // date is effectDate shifted by Encoder.offsetDate with the given offset, kept as epoch
        // milliseconds.
        super(key, id.getFid(), id.getChannel(), "LL" + id.getDeviceName(), reverse(id.getSeriCode()),
                id.getMac(), id.getSeriCode(), Encoder.offsetDate(new Date(effectDate), offset).getTime());
        this.key = key;
    }

    /**
     * Reverses the string from index 1 onward, so the first character is dropped: "A1B2C3" becomes
     * "3C2B1", and a one-character input gives an empty string.
     */
    private static String reverse(String reverseString) {
        StringBuffer sb = new StringBuffer();
        for (int i = 1; i < reverseString.length(); i = i + 1) {
            sb.insert(0, reverseString.substring(i, i + 1));
        }
        return sb.toString();
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public String toString() {
        return "LLingV3Device{" +
                "VERSION=" + VERSION +
                ", key='" + key + '\'' +
                ", fid='" + fid + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", pwd='" + password + '\'' +
                ", mac='" + mac + '\'' +
                ", SNCode='" + snCode + '\'' +
                ", effecDate=" + effectDate +
                ", PCode=" + pcCode +
                ", bluetoothDevice=" + bluetoothDevice +
                '}';
    }
}
