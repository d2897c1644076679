/*
 * Version 7 device record that adds an llingId to the base fields. Its password and effective date
 * are derived from the identity the same way as in versions 3 to 5.
 */
package app.device.model;

import java.util.Date;

import app.truetime.Encoder;

/**
 * 窄带智能锁设备
 */

public class Version7Device extends DeviceRecord {

    private final int VERSION = 7;

    private String llingId;

    /**
     * The password is the reversed serial code without its first character; the date is shifted by
     * Encoder.offsetDate with the given offset.
     */
    public Version7Device(String key, DeviceIdentity id, long effectDate, int offset,String llingId){
        super(key, id.getFid(), id.getChannel(), "LL" + id.getDeviceName(), reverse(id.getSeriCode()),
                id.getMac(), id.getSeriCode(), Encoder.offsetDate(new Date(effectDate), offset).getTime());
        this.key = key;
        setLlingId(llingId);
    }

    public int getVersion(){
        return VERSION;
    }

    public void setLlingId(String llingId) {
        this.llingId = llingId;
    }

    /**
     * Same index-1 reverse as in the other versions: "A1B2C3" gives "3C2B1".
     */
    private static String reverse(String reverseString) {
        StringBuffer sb = new StringBuffer();
        for (int i = 1; i < reverseString.length(); i = i + 1) {
            sb.insert(0, reverseString.substring(i, i + 1));
        }
        return sb.toString();
    }

    public String getLlingId() {
        return llingId;
    }

    @Override
    public String toString() {
        // Prints only the version and llingId.
        return "LLingNBDevice{" +
                "VERSION=" + VERSION +
                ", llingId='" + llingId + '\'' +
                '}';
    }
}
