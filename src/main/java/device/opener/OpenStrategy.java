/*
 * Runs an open over parsed keys and type, reporting to listener.
 */
package device.opener;

import app.device.model.DeviceRecord;

import java.util.List;

public interface OpenStrategy{
	void dispatch(List<DeviceRecord> keys,int type, OpenResultListener listener);
}
