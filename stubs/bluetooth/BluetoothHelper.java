// Stand-in for the door SDK's Bluetooth helper: switches the adapter and holds the shared
// scanning flag.
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public class BluetoothHelper {

    public static final AtomicBoolean scanning = new AtomicBoolean(false);
    private final BluetoothAdapter adapter;

    public BluetoothHelper(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public void prepare() {
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }

    public void release() {
        if (adapter != null) {
            adapter.disable();
        }
    }
}
