// Stand-in for the JS BLE door client: a scan ends after the scan timeout with no door found and
// reports 1002 (no key set), 2000 (Bluetooth off) or 1003 (no door in range).
package js.ble.service.client;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class JsBleClient {

    private static Handler handler;
    private static JsBleResultCallBack callback;
    private static int scanOutTime = 10 * 1000;
    private static String secretKey;

    public static void init(Context context) {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void setScanOutTime(int millis) {
        scanOutTime = millis;
    }

    public static void setResultCallback(JsBleResultCallBack resultCallBack) {
        callback = resultCallBack;
    }

    public static void setBleInitData(int type, String key, String physicalNo) {
        secretKey = key;
    }

    public static void startScan() {
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                int code = TextUtils.isEmpty(secretKey) ? 1002
                        : adapter == null || !adapter.isEnabled() ? 2000 : 1003;
                if (callback != null) {
                    callback.setResult(code);
                }
            }
        }, scanOutTime);
    }

    public static void close() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        callback = null;
    }
}
