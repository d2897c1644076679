// Stand-in for the door SDK's Wi-Fi opener: with no door access point to join, every dispatch
// reports "device not found" on the Wi-Fi channel (2).
package com.izhihuicheng.api.lling.wifi;

import android.content.Context;

import app.device.model.DeviceRecord;
import device.opener.OpenResultListener;
import device.opener.OpenStrategy;

import java.util.List;

public class WifiOpenDispatcher implements OpenStrategy {

    private static WifiOpenDispatcher instance;

    public static synchronized WifiOpenDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new WifiOpenDispatcher();
        }
        return instance;
    }

    @Override
    public void dispatch(List<DeviceRecord> keys, int type, OpenResultListener listener) {
        listener.onOpenFailed(5, 2, null, null, "未找到设备");
    }
}
