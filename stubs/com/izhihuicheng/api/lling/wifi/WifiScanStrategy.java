// Stand-in for the door SDK's Wi-Fi scan strategy: like the BLE stand-in, it reports "device not
// found", here on the Wi-Fi scan channel (11).
package com.izhihuicheng.api.lling.wifi;

import android.content.Context;

import bluetooth.BleScanStrategy;

public class WifiScanStrategy extends BleScanStrategy {

    private static WifiScanStrategy instance;

    private WifiScanStrategy() {
        super(11);
    }

    public static synchronized WifiScanStrategy getInstance(Context context) {
        if (instance == null) {
            instance = new WifiScanStrategy();
        }
        return instance;
    }
}
