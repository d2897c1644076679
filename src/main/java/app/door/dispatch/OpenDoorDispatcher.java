/*
 * Picks a key sender by open type and hands it the device list, so callers of the OpenStrategy
 * dispatch method never touch a sender directly. One lazily created instance holds the application
 * context and the last chosen sender, and later calls of other types reuse that sender.
 */
package app.door.dispatch;

import android.content.Context;

import app.device.model.DeviceRecord;
import device.opener.OpenResultListener;
import device.opener.OpenStrategy;

import sender.BleSenderFactory;
import sender.UsbSenderFactory;

import java.util.List;

/**
 * 根据开门的类型，将发送钥匙的组件与开门组件隔离开。新的发送钥匙方式不影响现有的任何组件。
 * @Description:根据开门的类型，将发送钥匙的组件与开门组件隔离开.
 */
public class OpenDoorDispatcher implements OpenStrategy {

    /**
     * Created once by getInstance and stays null as long as getInstance is only called with a null
     * context.
     */
    private static OpenDoorDispatcher instance = null;

    private Context context = null;
    private OpenDoorSender sender = null;

    private OpenDoorDispatcher(Context context) {
        this.context = context;
    }

    public static OpenDoorDispatcher getInstance(Context context) {
        if (instance == null && context != null) {
            synchronized (OpenDoorDispatcher.class) {
                if (instance == null && context != null) {
                    instance = new OpenDoorDispatcher(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void dispatch(List<DeviceRecord> deviceList, int openType, OpenResultListener listener) {
        // 其他类型沿用上一次的发送方式
        switch (openType) {
            // Before the first call with type 8, 9 or 1 the sender field is still null, so a call
            // with any other type sends nothing.
            case 8:
            case 9:
                sender = BleSenderFactory.getInstance(context);
                break;
            case 1:
                sender = UsbSenderFactory.getInstance(context);
                break;
        }
        if (sender != null) {
            // send receives the fixed value 6 as its openType argument, whatever type was
            // dispatched.
            sender.send(deviceList, listener, 6);
        }
    }
}
