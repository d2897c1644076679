// Stand-in for the door SDK's key sender factory used for open type 1.
package sender;

import android.content.Context;

import app.door.dispatch.OpenDoorSender;

public class UsbSenderFactory {

    private static OpenDoorSender instance;

    public static synchronized OpenDoorSender getInstance(Context context) {
        if (instance == null) {
            instance = new StandInSender(context, 1);
        }
        return instance;
    }
}
