/*
 * Singleton that runs one open request at a time. It parses the request's keys, preferring the map
 * form over the array. On Android M and later it checks coarse location permission, then rejects
 * unsupported types. It then dispatches to a BLE or Wi-Fi OpenStrategy with OpenCallbackRelay as
 * listener. The package-private fields listener, request, opening, accountInfo and countKeyPrefix
 * are shared with that relay, and each open call overwrites listener, request and keys.
 */
package device.opener;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import account.AccountInfo;
import com.izhihuicheng.api.lling.wifi.WifiOpenDispatcher;
import app.door.dispatch.OpenDoorDispatcher;
import app.device.model.DeviceRecord;
import app.door.protocol.DeviceInfo;
import app.door.protocol.KeyListParser;
import app.door.protocol.Logger;
import app.door.protocol.OpenDoorProtocol;

import java.util.List;

public class OpenController {
	private static volatile OpenController instance;
	private Context context = null;
	private KeyListParser keyListParser = null;
	private OpenResultListener relay = null;
	/**
	 * Caller's listener, read by OpenCallbackRelay; replaced on every open call.
	 */
	OpenResultListener listener = null;
	private List<DeviceRecord> keys = null;
	private String packageName = null;
	private boolean bleSupported = false;
	/**
	 * Cleared by OpenCallbackRelay when an attempt ends in success or final failure.
	 */
	Boolean opening = false;
	AccountInfo accountInfo = null;
	/**
	 * Prefix plus channel number names the success counters, e.g. KEY_OD_CNT1 for channel 1.
	 */
	String countKeyPrefix = "KEY_OD_CNT";
	OpenRequest request = null;
	private OpenController(Context context) {
		if (context == null) {
			throw new NullPointerException(
					"function initConf for params:Context is null!");
		}
		this.context = context;
		relay = new OpenCallbackRelay(this);
		packageName = OpenDoorProtocol.getPackageName(context);
		keyListParser = new KeyListParser(context);
		bleSupported = context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE);
		// The final value needs both the BLE feature and isCompatibleDevice; it is fixed for the
		// singleton's life.
		bleSupported = isBleSupported();
		accountInfo = AccountInfo.getInstance(context);
	}

	public static OpenController getInstance(Context context) {
		if (instance == null && context != null) {
			synchronized (OpenController.class) {
				if (instance == null && context != null) {
					instance = new OpenController(context);
				}
			}
		}
		return instance;
	}

	private boolean isBleSupported() {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)
				&& isCompatibleDevice();
	}

	/**
	 * Only 1, 2, 8 and 9 are accepted, so types 10 to 12, which OpenRequest allows, are rejected
	 * by open.
	 */
	private boolean isSupportedType(int type) {
		switch (type) {
		case 1:
		case 2:
		case 8:
		case 9:
			return true;
		default:
			return false;
		}
	}

	/**
	 * 根据是否支持ble及开门类型，选择蓝牙开门或者 WifiOpenDispatcher
	 */
	private OpenStrategy selectOpenStrategy(int type) {
		// Without BLE support every type goes to Wi-Fi. Otherwise type 1 uses BLE, 8 uses BLE when
		// any key is version 3 or 5, and 9 uses BLE when isBlePreferred holds. Type 2 and any
		// other type use Wi-Fi.
		if(!bleSupported){
			return WifiOpenDispatcher.getInstance(context);
		}
		switch (type) {
		case 1:
			return OpenDoorDispatcher.getInstance(context);
		case 8:
			// Iterates keys set by the current open call, so open must run before this branch.
			for (DeviceRecord record : keys) {
				if(record.getVersion() == 3 || record.getVersion() == 5)
					return OpenDoorDispatcher.getInstance(context);
			}
			break;
		case 9:
			if(isBlePreferred())
				return OpenDoorDispatcher.getInstance(context);
			break;
		}
		return WifiOpenDispatcher.getInstance(context);
	}

	/**
	 * 三星 android 4.1.2， 4.2.1， 4.2.2 不使用ble
	 */
	private boolean isCompatibleDevice() {
		String sysVersion = DeviceInfo.getOsVersion();
		String brand = DeviceInfo.getBrand();
		// The brand must equal "samsung" exactly after trimming, so the match is case-sensitive.
		if (!TextUtils.isEmpty(brand) && brand.trim().equals("samsung")
				&& !TextUtils.isEmpty(sysVersion)) {
			if ("4.1.2".equals(sysVersion) || "4.2.2".equals(sysVersion)
					|| "4.2.1".equals(sysVersion)) {
				return false;
			}
		}
		return true;
	}

	

	
	/**
	 * Package-private; besides open, OpenCallbackRelay calls it with type 2 to retry a failed BLE
	 * open over Wi-Fi.
	 */
	final void openWithStrategy( int type) {
		selectOpenStrategy(type).dispatch(keys,type, relay);
	}
	
	// WiFi开门次数没有明显多于蓝牙时返回true，使用蓝牙开门
	private boolean isBlePreferred(){
		int wifiUsedCount = accountInfo.getInt(countKeyPrefix + "2",0);
		int bleUsedCount = accountInfo.getInt(countKeyPrefix + "1",0);
		Logger.log("wifiUsedCount=" + wifiUsedCount +",bleUsedCount=" + bleUsedCount);
		// For example, Wi-Fi 120 and BLE 60 differ by 60, which is over 50, so the result is false
		// and Wi-Fi is used. Wi-Fi 40 and BLE 0 pass neither 50 limit, so the result is true.
		if((wifiUsedCount > 50 || bleUsedCount > 50) && wifiUsedCount - bleUsedCount > 50) return false;
		return true;
	}

	/**
	 * 加载钥匙，检查定位权限和开门类型后按策略开门
	 */
	public void open(OpenRequest request,
			OpenResultListener listener) {
		String sysVersion = DeviceInfo.getOsVersion();
		String sysModel = DeviceInfo.getModel();
		String sysBrand = DeviceInfo.getBrand();
		Logger.log("sysVersion:" + sysVersion);
		Logger.log("sysModel:" + sysModel);
		Logger.log("sysBrand:" + sysBrand);
		// Stored before the null check so the relay sees this call's listener and request on every
		// later path.
		this.listener = listener;
		this.request = request;
		if (request == null) {
			OpenDoorProtocol.sendBroadcast(context, packageName
					+ ".act.LLING_KEYS_NOFOUND_VERIFY_ERROR", null);
			return;
		}
		// A non-null key map wins; openKeys is read only when no map is set.
		if(request.getKeyMap() != null){
			Logger.log("加载新配置");
			keys = keyListParser.parseKeyMap(request.getKeyMap(),true);
		}else{		
			Logger.log("加载旧配置");
			keys = keyListParser.parseKeyArrayLogged(request.getOpenKeys(),true);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
            		OpenDoorProtocol.getPackageName(context)) != PackageManager.PERMISSION_GRANTED) {
            	// The request type is passed as the channel; the relay forwards code 6 directly
            	// without touching opening.
            	relay.onOpenFailed( 6, request.getType(),null, null, null);
            	Log.i("BORTURN1", "check permission faild:6");
                return;
            }
        }
		// The type is checked only after keys are parsed and permission passes, so an unsupported
		// type still replaces the stored keys.
		if (!isSupportedType(request.getType())) {
			OpenDoorProtocol.sendBroadcast(context, packageName
					+ ".act.OPEN_NOFOUND_OPERATOR_ERROR", null);
			return;
		}
		openWithStrategy(request.getType());
	}
}
