// Stand-in for the door SDK's Wi-Fi scan strategy: like the BLE stand-in, it reports "device not
// found", here on the Wi-Fi scan channel (11).
package com.izhihuicheng.api.lling.wifi;

import android.content.Context;

import bluetooth.BleScanStrategy;

public class DensityUtil extends BleScanStrategy {

    private static DensityUtil instance;

    private DensityUtil() {
        super(11);
    }

    public static synchronized DensityUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DensityUtil();
        }
        return instance;
    }
}
