/*
 * Version 2 device record that adds a registration code and applies its own QR-support rule. Its
 * name is prefixed with "LLING" and its password is stored as given; the later versions derive the
 * password from the serial code instead.
 */
package app.device.model;

import android.text.TextUtils;

import app.door.protocol.Logger;

/**
 * 带有注册码的设备（版本2）
 * 
 * 
 */
public class Version2Device extends DeviceRecord {

    private final int VERSION = 2;

    private String regCode;

    /**
     * @param id
     * @param key
     * @param password
     * @param effectDate
     * @param regCode
     */
    public Version2Device(DeviceIdentity id, String key, String password, long effectDate,
            String regCode) {
        // The identity's channel becomes the record type, and the effective date is stored without
        // any offset.
        super(key, id.getFid(), id.getChannel(), "LLING" + id.getDeviceName(), password,
                id.getMac(), id.getSeriCode(), effectDate);
        this.regCode = regCode;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public boolean hasSupportQRCode() {
        Logger.debug("hasSupportQRCode:" + snCode);
        Logger.debug("hasSupportQRCode:" + key);
        try {
            // Stricter than the base rule: the first hex digit of snCode must be at least 7, so
            // "7..." qualifies and "6..." does not. Any exception during parsing, such as a
            // non-hex first character, is logged and returns false instead of propagating.
            if (TextUtils.isEmpty(snCode)
                    || Integer.valueOf(snCode.substring(0, 1), 16).intValue() < 7) {
                return false;
            }
        } catch (Exception e) {
            Logger.debug("V2 hasSupportQRCode exception");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "LLingV2Device{" +
                "VERSION=" + VERSION +
                ", regcode='" + regCode + '\'' +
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
