// Stand-in for the door SDK's key senders: with no door in range, each send reports "device not
// found" on the sender's channel (1 = Bluetooth), unless a test has put a door in range.
package sender;

import android.content.Context;

import app.device.model.DeviceRecord;
import app.door.dispatch.OpenDoorSender;
import device.opener.OpenResultListener;

import java.util.List;

public class StandInSender extends OpenDoorSender {

    private final int channel;

    private static volatile boolean doorInRange;

    /** For tests only: a test's own call puts a door in range, so that sends report it opened. */
    public static void setDoorInRange(boolean inRange) {
        doorInRange = inRange;
    }

    public StandInSender(Context context, int channel) {
        super(context);
        this.channel = channel;
    }

    @Override
    public void send(List<DeviceRecord> deviceList, OpenResultListener listener, int openType) {
        if (doorInRange) {
            listener.onOpenSuccess(null, null, channel);
            return;
        }
        listener.onOpenFailed(5, channel, null, null, "未找到设备");
    }

    @Override
    public void stop() {
    }
}
