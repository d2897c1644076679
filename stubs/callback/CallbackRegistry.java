// Stand-in for the door SDK's registry of device callbacks, keyed by key id.
package callback;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CallbackRegistry {

    private static CallbackRegistry instance;
    private final Map<String, DeviceCallback> callbacks = new HashMap<String, DeviceCallback>();

    public static synchronized CallbackRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new CallbackRegistry();
        }
        return instance;
    }

    public void register(String keyId, DeviceCallback callback) {
        callbacks.put(keyId, callback);
    }
}
