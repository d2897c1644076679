/*
 * Forwards scan events from the strategies to ScanController.listener, null-checking it each time.
 * For failures, it decides by code, channel and request type whether to report and whether to
 * clear controller.scanning.
 */
package device.opener;

import app.door.protocol.Logger;

class ScanCallbackRelay extends ScanCallbackAdapter {
	final ScanController controller;

	ScanCallbackRelay(ScanController controller) {
		this.controller = controller;
	}


	@Override
	public void onScanStatus(int status) {
		if (controller.listener != null) {
			controller.listener.onScanStatus(status);
		}
	}

	@Override
	public void onScanFailed(int faild, int channel, String deviceName,
			String macAddress, String msg) {
		Logger.log("onScanFaild*****************1");
		// Code 6, raised by ScanController when coarse location permission is denied, is forwarded
		// on any channel and leaves scanning unchanged.
		if (faild == 6){
			if (controller.listener != null) {
				controller.listener.onScanFailed(faild,
						channel, deviceName, macAddress,msg);
			}
			return;
		}
		// Channel 11 failures are always reported and end scanning; failures on channels other
		// than 10 and 11 are dropped silently.
		if (channel == 11) {
			if (controller.listener != null) {
				controller.listener.onScanFailed(faild, 
						channel, deviceName, macAddress,msg);
			}
			controller.scanning = false;
		}
		else if(channel == 10){
			Logger.log("onScanFail**************2");
			// 扫描类型为12时不回调蓝牙扫描失败
			if (controller.request.getType() == 12) {
				return;
			} else {
				// For types other than 12, a channel 10 failure clears scanning before the
				// listener hears about it.
				controller.scanning = false;
				if (controller.listener != null) {
					controller.listener.onScanFailed(faild,
							channel, deviceName, macAddress,msg);
				}
			}
		}
	}
	
	@Override
	public void onDeviceFound(String deviceName, String macAddress,
			int state, int rssi){
		if (controller.listener != null) {
			controller.listener.onDeviceFound(deviceName, macAddress,
					state, rssi);
		}
	}

}
