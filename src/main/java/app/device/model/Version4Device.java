/*
 * Version 4 device record that adds a channel, an llingId and its own pcCode. PseudoCodeSection
 * and EasyIdSection cast every record they receive to this class. Password and date are derived as
 * in Version3Device: the reversed serial code without its first character, and an offset-shifted
 * effective date.
 */
package app.device.model;

import java.util.Date;

import app.truetime.Encoder;

/**
 * 带有通道、llingId 和伪编号的设备（版本4）
 * <p/>
 * <p/>
 */
public class Version4Device extends DeviceRecord {

    private final int VERSION = 4;
    /**
     * Kept separate from the base type field: the constructors fill type from the identity's
     * channel, and the channel argument is stored here.
     */
    private int channel = 1;

    /**
     * Hides DeviceRecord.pcCode; the setter and getter here touch only this field.
     */
    private int pcCode;

    public void setPcCode(int pcCode) {
        this.pcCode = pcCode;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    private String llingId;

    public void setLlingId(String llingId) {
        this.llingId = llingId;
    }

    public int getPcCode() {
        return pcCode;
    }

    public String getLlingId() {
        return llingId;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Sets channel, llingId and pcCode after the base fields are filled.
     */
    public Version4Device(String key, DeviceIdentity id, long effectDate, int offset, int channel,
                          String llingId, int pcCode) {
        super(key, id.getFid(), id.getChannel(), "LL" + id.getDeviceName(), reverse(id.getSeriCode()),
                id.getMac(), id.getSeriCode(), Encoder.offsetDate(new Date(effectDate), offset).getTime());
        this.key = key;
        setChannel(channel);
        setLlingId(llingId);
        setPcCode(pcCode);
    }

    /**
     * Same as the full constructor except that llingId stays null.
     */
    public Version4Device(String key, DeviceIdentity id, long effectDate, int offset, int channel
            , int pcCode) {
        super(key, id.getFid(), id.getChannel(), "LL" + id.getDeviceName(), reverse(id.getSeriCode()),
                id.getMac(), id.getSeriCode(), Encoder.offsetDate(new Date(effectDate), offset).getTime());
        this.key = key;
        setChannel(channel);
        setPcCode(pcCode);
    }

    /**
     * Same index-1 reverse as in Version3Device: "A1B2C3" gives "3C2B1".
     */
    private static String reverse(String reverseString) {
        StringBuffer sb = new StringBuffer();
        for (int i = 1; i < reverseString.length(); i = i + 1) {
            sb.insert(0, reverseString.substring(i, i + 1));
        }
        return sb.toString();
    }

    /**
     * Prints only the version 4 additions, none of the base fields.
     */
    @Override
    public String toString() {
        return "LLingMDevice{" +
                "VERSION=" + VERSION +
                ", channel=" + channel +
                ", llingId='" + llingId + '\'' +
                ", pc=" + pcCode +
                '}';
    }
}
