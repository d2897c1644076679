// Stand-in for the door SDK's direct opener: with no door in range, an open starts, reports
// status 5 (device not found) and finishes.
package hub;

import android.content.Context;

import device.opener.BleListener;
import device.opener.OpenRequest;

public class OpenHub {

    private static OpenHub instance;
    private BleListener listener;

    public static synchronized OpenHub getInstance(Context context) {
        if (instance == null) {
            instance = new OpenHub();
        }
        return instance;
    }

    public void registerListener(BleListener listener) {
        this.listener = listener;
    }

    public void open(OpenRequest request, BleListener listener) {
        BleListener l = listener != null ? listener : this.listener;
        if (l == null) {
            return;
        }
        l.onStart();
        l.onStatus(5);
        l.onFinish();
    }
}
