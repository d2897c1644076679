/*
 * No-op base for OpenResultListener plus an extra onStart hook outside the interface; subclasses
 * override only the events they need. LockManager.open and OpenTask take this type, and it is
 * Serializable.
 */
package device.opener;

import java.io.Serializable;

public class OpenCallbackAdapter implements OpenResultListener,Serializable{
	private static final long serialVersionUID = 1L;

	public OpenCallbackAdapter() {

	}

	@Override
	public void onOpenFailed(int faild, int channel, String deviceName, String
			macAddress, String msg) {

	}

	public void onStart(){
		
	}

	@Override
	public void onDeviceConnected(String deviceName, String macAddress,
			int channel) {
		
	}

	@Override
	public void onDataReceived(String deviceName, String macAddress,
			int channel) {
		
	}

	@Override
	public void onOpenSuccess(String deviceName, String macAddress,
			int channel) {
		
	}
}
