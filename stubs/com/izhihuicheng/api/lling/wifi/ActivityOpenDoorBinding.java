// Stand-in for the door SDK's Wi-Fi helper: switches Wi-Fi through WifiManager.
package com.izhihuicheng.api.lling.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

public class ActivityOpenDoorBinding {

    private static ActivityOpenDoorBinding instance;
    private final WifiManager wifiManager;

    private ActivityOpenDoorBinding(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized ActivityOpenDoorBinding getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityOpenDoorBinding(context);
        }
        return instance;
    }

    public void enableWifi() {
        wifiManager.setWifiEnabled(true);
    }

    public void disableWifi() {
        wifiManager.setWifiEnabled(false);
    }

    public int getWifiState() {
        return wifiManager.getWifiState();
    }
}
