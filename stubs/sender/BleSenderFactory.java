// Stand-in for the door SDK's BLE key sender factory.
package sender;

import android.content.Context;

import app.door.dispatch.OpenDoorSender;

public class BleSenderFactory {

    private static OpenDoorSender instance;

    public static synchronized OpenDoorSender getInstance(Context context) {
        if (instance == null) {
            instance = new StandInSender(context, 1);
        }
        return instance;
    }
}
