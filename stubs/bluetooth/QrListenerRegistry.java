// Stand-in for the door SDK's registry of listeners for scanned QR codes, keyed by device and key.
package bluetooth;

import android.content.Context;

import device.opener.OpenCallbackAdapter;

import java.util.HashMap;
import java.util.Map;

public class QrListenerRegistry {

    private static QrListenerRegistry instance;
    private final Map<String, OpenCallbackAdapter> listeners = new HashMap<String, OpenCallbackAdapter>();

    public static synchronized QrListenerRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new QrListenerRegistry();
        }
        return instance;
    }

    public void register(String deviceId, String keyId, OpenCallbackAdapter listener) {
        listeners.put(deviceId + "|" + keyId, listener);
    }
}
