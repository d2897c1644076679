// Stand-in for the door SDK's BLE scan strategy: with no door in range, a scan reports its start
// and then "device not found" on the BLE scan channel (10), and finds nothing.
package bluetooth;

import android.content.Context;

import app.device.model.DeviceRecord;
import device.opener.ScanCallback;
import device.opener.ScanStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleScanStrategy implements ScanStrategy {

    private static BleScanStrategy instance;
    private final int channel;

    protected BleScanStrategy(int channel) {
        this.channel = channel;
    }

    public static synchronized BleScanStrategy getInstance(Context context) {
        if (instance == null) {
            instance = new BleScanStrategy(10);
        }
        return instance;
    }

    @Override
    public Map<String, String> scan(List<DeviceRecord> keys, int type, ScanCallback listener, int scanTime) {
        BluetoothHelper.scanning.set(true);
        listener.onScanStatus(1);
        BluetoothHelper.scanning.set(false);
        listener.onScanFailed(5, channel, null, null, "未找到设备");
        return new HashMap<String, String>();
    }

    @Override
    public void stopScan() {
        BluetoothHelper.scanning.set(false);
    }
}
