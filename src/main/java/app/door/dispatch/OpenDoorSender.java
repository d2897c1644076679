/*
 * Base for every key sender: subclasses get the context through the constructor, implement send to
 * deliver keys for a device list and report results to the listener, and implement stop to end
 * sending.
 */
package app.door.dispatch;

import android.content.Context;

import app.device.model.DeviceRecord;
import device.opener.OpenResultListener;

import java.util.List;

/**
 * 所有发送钥匙信息的方式都继承这个类。如果存在新的发送方式，只要继承
 * @Description:所有发送钥匙信息的方式都继承这个类。如果存在新的发送方式，只要继承.
 */
public abstract class OpenDoorSender {


    protected Context context = null;

    public OpenDoorSender(Context context) {
        this.context = context;
    }

    /**
     * 发送钥匙。
     *
     * @param deviceList 需要发送的设备队列
     * @param listener   结果监听
     * @param openType   开门方式
     */
    public abstract void send(List<DeviceRecord> deviceList, OpenResultListener listener, int openType);

    /**
     * 停止发送钥匙。
     */
    public abstract void stop();
}
