/*
 * No-op ScanCallback base so subclasses override only the events they need; ScanCallbackRelay
 * extends it to forward events.
 */
package device.opener;

public class ScanCallbackAdapter implements ScanCallback{

	public ScanCallbackAdapter() {
		
	}

	@Override
	public void onScanStatus(int status) {
		
	}

	@Override
	public void onScanFailed(int faild, int channel, String deviceName,
			String macAddress, String msg) {
		
	}

	@Override
	public void onDeviceFound(String deviceName, String macAddress, int state,
			int rssi) {
		
	}

}
