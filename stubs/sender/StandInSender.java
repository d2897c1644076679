// Stand-in for the door SDK's key senders: with no door in range, each send reports "device not
// found" on the sender's channel (1 = Bluetooth).
package sender;

import android.content.Context;

import app.device.model.DeviceRecord;
import app.door.dispatch.OpenDoorSender;
import device.opener.OpenResultListener;

import java.util.List;

public class StandInSender extends OpenDoorSender {

    private final int channel;

    public StandInSender(Context context, int channel) {
        super(context);
        this.channel = channel;
    }

    @Override
    public void send(List<DeviceRecord> deviceList, OpenResultListener listener, int openType) {
        listener.onOpenFailed(5, channel, null, null, "未找到设备");
    }

    @Override
    public void stop() {
    }
}
