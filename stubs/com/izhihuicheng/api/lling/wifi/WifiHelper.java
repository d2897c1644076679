// Stand-in for the door SDK's Wi-Fi helper: switches Wi-Fi through WifiManager.
package com.izhihuicheng.api.lling.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiHelper {

    private static WifiHelper instance;
    private final WifiManager wifiManager;

    private WifiHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WifiHelper(context);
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
