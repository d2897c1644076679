/*
 * Sits between the open strategies and the caller's listener stored in OpenController. It forwards
 * events, null-checking that listener. On failure it decides whether to report or retry over
 * Wi-Fi, and it clears controller.opening on final outcomes. On success it counts the channel in
 * accountInfo.
 */
package device.opener;

import app.door.protocol.KeyTypeMatcher;
import app.door.protocol.Logger;

class OpenCallbackRelay implements OpenResultListener {

	final OpenController controller;

	OpenCallbackRelay(OpenController controller) {
		this.controller = controller;
	}

	@Override
	public void onOpenFailed(int faild, int channel, String deviceName,
			String macAddress,String msg) {
		Logger.log("onOpenFaild************1");
		// Code 6, which OpenController raises when coarse location permission is denied, is
		// forwarded on any channel and leaves opening unchanged.
		if (faild == 6){
			if (controller.listener != null) {
				controller.listener.onOpenFailed(faild,
						channel, deviceName, macAddress,msg);
			}
			return;
		}
		// Channel 2 failures are final; failures on channels other than 1 and 2 are not forwarded.
		if (channel == 2) {
			if (controller.listener != null) {
				controller.listener.onOpenFailed(faild, 
						channel, deviceName, macAddress,msg);
			}
			controller.opening = false;
		} else if(channel == 1){
			int type = KeyTypeMatcher.getKeyType(deviceName);
			Logger.log("onOpenFaild************2 " + type + " sn:" + deviceName);
			// A retry happens for request type 8, or for type 9 when the device's key type is not
			// 6. For example, type 9 with key type 3 retries. The listener is not told and opening
			// stays as it was.
			if ((type != 6 
					&& controller.request.getType() == 9)
					|| controller.request.getType() == 8) {// BLE开门失败
				Logger.log("BLE失败，使用WIFI开门");
				// Type 2 matches no BLE case in selectOpenStrategy, so the retry always resolves
				// to WifiOpenDispatcher, reusing the keys parsed by the last open.
				controller.openWithStrategy(2);
			} else {
				controller.opening = false;
				if (controller.listener != null) {
					controller.listener.onOpenFailed(faild,
							channel, deviceName, macAddress,msg);
				}
			}
		}
	}

	@Override
	public void onDeviceConnected(String deviceName, String macAddress,
			int channel) {
		if (controller.listener != null) {
			controller.listener.onDeviceConnected(deviceName, macAddress,
					channel);
		}
	}

	@Override
	public void onDataReceived(String deviceName, String macAddress,
			int channel) {
		if (controller.listener != null) {
			controller.listener.onDataReceived(deviceName, macAddress,
					channel);
		}
	}

	@Override
	public void onOpenSuccess(String deviceName, String macAddress, int channel) {
		if (controller.listener != null) {
			controller.listener.onOpenSuccess(deviceName, macAddress, channel);
		}
		controller.opening = false;
		
		// Only types 8 and 9 count successes, under the prefix plus the channel;
		// isBlePreferred reads these counts.
		if(controller.request != null && (controller.request.getType() == 9 || controller.request.getType() == 8)){		
			// For example, a success on channel 2 raises KEY_OD_CNT2 from 4 to 5.
			String key = controller.countKeyPrefix + channel;
			int count = controller.accountInfo.getInt(key, 0);
			controller.accountInfo.putInt(key, count + 1);
			Logger.log("cache=" + controller.countKeyPrefix + channel + ",value="+ controller.accountInfo.getInt(key, 0));

		}
	}

}
