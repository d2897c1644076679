package app.device.model;

/**
 * 
 * 设备标识信息
 * 
 */
public class DeviceIdentity {

    /**
     * Identity of a device, read by the DeviceRecord subclass constructors.
     */
    private String fid;

    private String mac;

    /**
     * Must be non-null for Version3, 4, 5 and 7 records, which reverse it. DeviceAuthSection needs
     * it to be at least 12 characters, since only the last 12 are kept.
     */
    private String seriCode;

    private String deviceName;

    /**
     * Defaults to 1; the record constructors copy it into DeviceRecord.type.
     */
    private int channel = 1;

    /**
     * @return the fid
     */
    public String getFid() {
        return fid;
    }

    /**
     * @param channel the channel to set
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * @param fid the fid to set
     */
    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * @return the mac
     */
    public String getMac() {
        return mac;
    }

    /**
     * @param mac the mac to set
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * @return the seriCode
     */
    public String getSeriCode() {
        return seriCode;
    }

    /**
     * @param seriCode the seriCode to set
     */
    public void setSeriCode(String seriCode) {
        this.seriCode = seriCode;
    }

    /**
     * @return the deviceName
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @param deviceName the deviceName to set
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * @return the channel
     */
    public int getChannel() {
        return channel;
    }

    /**
     * Channel is left out of this output.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("fid:" + fid);
        sb.append("\nmac:" + mac);
        sb.append("\ndeviceName:" + deviceName);
        sb.append("\nseriCode:" + seriCode);
        return sb.toString();
    }
}
