/*
 * Scan events: integer status, failure with code, channel and device details, and found devices
 * with state and RSSI.
 */
package device.opener;

public interface ScanCallback {

	public abstract void onScanStatus(int status);

	public abstract void onScanFailed(int faild, int channel, String 
			deviceName, String macAddress, String msg);

	public abstract void onDeviceFound(String deviceName, String macAddress,
			int state, int rssi);
}
