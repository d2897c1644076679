/*
 * Contract for BLE or Wi-Fi scanners: scan reports via listener and returns a string map.
 */
package device.opener;

import app.device.model.DeviceRecord;

import java.util.List;
import java.util.Map;

public interface ScanStrategy {
	 Map<String,String> scan(List<DeviceRecord> keys, int type, ScanCallback listener, int scanTime);
	 void stopScan();
}
