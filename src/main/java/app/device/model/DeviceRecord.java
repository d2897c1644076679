/*
 * Shared state for a door device: identity strings, access key, password, effective date and an
 * optional Bluetooth handle. The constructor fills all of them except the Bluetooth handle; the
 * name and password can also be replaced later. Each subclass fixes the protocol version through
 * getVersion and decides in its constructor how name, password and date are derived from a
 * DeviceIdentity. The base hasSupportQRCode rule can be overridden by a subclass with a different
 * threshold.
 */
package app.device.model;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import app.door.protocol.Logger;

/**
 * 设备对象实体
 * 
 * 
 */
public abstract class DeviceRecord {

    protected String key;

    protected String fid;

    /**
     * Each subclass constructor fills this from the DeviceIdentity's channel.
     */
    protected int type = 0;

    protected String name;

    protected String password;

    protected String mac;

    protected String snCode;

    protected long effectDate;

    /**
     * The constructor never sets this, so it stays 0 unless a subclass writes it; Version4Device
     * and Version5Device each declare their own field of the same name, which hides this one.
     */
    protected int pcCode;

    protected BluetoothDevice bluetoothDevice;

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public abstract int getVersion();

    public DeviceRecord(String key, String fid, int type, String name, String password,
            String mac, String snCode, long effectDate) {
        this.key = key;
        this.fid = fid;
        this.type = type;
        this.name = name;
        this.password = password;
        this.mac = mac;
        this.snCode = snCode;
        this.effectDate = effectDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the fid
     */
    public String getFid() {
        return fid;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @return the mac
     */
    public String getMac() {
        return mac;
    }

    /**
     * @return the snCode
     */
    public String getSnCode() {
        return snCode;
    }

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }

    public boolean hasSupportQRCode() {
        Logger.debug("hasSupportQRCode:" + snCode);
        // Reads the first character of snCode as a single hex digit. A null or empty code, or a
        // digit below 2 such as '1', means no QR support; 'A' gives 10 and returns true. A first
        // character that is not a hex digit makes Integer.parseInt throw NumberFormatException,
        // which is not caught here.
        if(TextUtils.isEmpty(snCode) || Integer.parseInt(snCode.substring(0, 1), 16) < 2){
            Logger.error("hasSupportQRCode Exception!!!" + snCode);
            return false;
        }
        return true;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("key:" + key);
        sb.append(",fid:" + fid);
        sb.append(",type:" + type);
        sb.append(",name:" + name);
        sb.append(",pwd:" + password);
        sb.append(",mac:" + mac);
        sb.append(",SNCode:" + snCode);
        sb.append(",effecDate:" + effectDate);
        return sb.toString();
    }

}
