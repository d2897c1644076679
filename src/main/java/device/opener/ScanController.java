/*
 * Singleton counterpart of OpenController for scanning. scan parses the request's keys, preferring
 * the map form, then checks location permission on Android M and later and accepts only types 10
 * to 12. It then hands the keys to BleScanStrategy or WifiScanStrategy and returns that strategy's
 * map. listener, request and scanning are package-private and shared with ScanCallbackRelay.
 * stopScan selects the strategy again from the stored request.
 */
package device.opener;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import account.AccountInfo;
import bluetooth.BleScanStrategy;
import com.izhihuicheng.api.lling.wifi.WifiScanStrategy;
import app.device.model.DeviceRecord;
import app.door.protocol.DeviceInfo;
import app.door.protocol.KeyListParser;
import app.door.protocol.Logger;
import app.door.protocol.OpenDoorProtocol;

import java.util.List;
import java.util.Map;

public class ScanController {
	private static volatile ScanController instance;
	private Context context = null;
	private ScanCallback relay = null;
	/**
	 * Caller's listener, read by ScanCallbackRelay; replaced on every scan call.
	 */
	ScanCallback listener = null;
	OpenRequest request = null;
	private String packageName = null;
	private boolean bleSupported = false;
	/**
	 * Cleared by ScanCallbackRelay when a failure ends the scan.
	 */
	Boolean scanning = false;
	private AccountInfo accountInfo = null;
	private KeyListParser keyListParser = null;
	/**
	 * isBlePreferred reads KEY_OD_CNT10 as the BLE count and KEY_OD_CNT11 as the Wi-Fi
	 * count.
	 */
	private String countKeyPrefix = "KEY_OD_CNT";
	private List<DeviceRecord> keys = null;

	/**
	 * Public, so code that calls it directly gets an instance separate from getInstance, with its
	 * own listener, request and keys.
	 */
	public ScanController(Context context) {
		if (context == null) {
			throw new NullPointerException(
					"function initConf for params:Context is null!");
		}
		this.context = context;
		relay = new ScanCallbackRelay(this);
		packageName = OpenDoorProtocol.getPackageName(context);
		keyListParser = new KeyListParser(context);
		bleSupported = context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE);
		// The final value needs both the BLE feature and isCompatibleDevice; it is fixed for this
		// instance.
		bleSupported = isBleSupported();
		accountInfo = AccountInfo.getInstance(context);
	}

	public static ScanController getInstance(Context context) {
		if (instance == null && context != null) {
			synchronized (ScanController.class) {
				if (instance == null && context != null) {
					instance = new ScanController(context);
				}
			}
		}
		return instance;
	}
	/**
	 * 蓝牙扫描
	 * */
	private Map<String,String> scanWithStrategy(int scanType, int scanTime){
		// Passes the keys parsed by the current scan call and the relay as listener.
		return selectScanStrategy(scanType).scan(keys,scanType, relay,scanTime);
	}
	
	/**
	 * Only 10, 11 and 12 are accepted; any other type makes scan broadcast an error and return
	 * null.
	 */
	private boolean isBleScanType(int type){
		switch(type){
		case 10:
		case 11:
		case 12:
			return true;
		default:
			return false;
		}
	}

	/**
	 * 根据是否支持ble及扫描类型，选择扫描策略
	 */
	private ScanStrategy selectScanStrategy(int type){
		// Without BLE every scan uses WifiScanStrategy. Type 10 uses BLE; 12 uses BLE while Wi-Fi
		// counts do not dominate; 11 uses WifiScanStrategy.
		if(!bleSupported){
			return WifiScanStrategy.getInstance(context);
		}
		switch (type) {
		case 10:
			return BleScanStrategy.getInstance(context);
		case 12:
			// For example, Wi-Fi 70 and BLE 10 differ by 60, so type 12 falls through to
			// WifiScanStrategy.
			if(isBlePreferred())
				return BleScanStrategy.getInstance(context);
			break;
		}
		return WifiScanStrategy.getInstance(context);
	}
	
	private boolean isBleSupported() {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)
				&& isCompatibleDevice();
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
	
	// WiFi扫描次数没有明显多于蓝牙时返回true，使用蓝牙扫描
	private boolean isBlePreferred(){
		int wifiUsedCount = accountInfo.getInt(countKeyPrefix + "11",0);
		int bleUsedCount = accountInfo.getInt(countKeyPrefix + "10",0);
		Logger.log("wifiUsedCount=" + wifiUsedCount +",bleUsedCount=" + bleUsedCount);
		// For example, Wi-Fi 51 and BLE 1 differ by exactly 50, which is not over 50, so BLE stays
		// preferred.
		if((wifiUsedCount > 50 || bleUsedCount > 50) && wifiUsedCount - bleUsedCount > 50) return false;
		return true;
	}
	
	/**
	 * 加载钥匙，检查定位权限和扫描类型后按策略扫描
	 */
	public Map<String,String> scan(OpenRequest request,
			ScanCallback listener,int scanTime) {
		String sysVersion = DeviceInfo.getOsVersion();
		String sysModel = DeviceInfo.getModel();
		String sysBrand = DeviceInfo.getBrand();
		Logger.log("sysVersion:" + sysVersion);
		Logger.log("sysModel:" + sysModel);
		Logger.log("sysBrand:" + sysBrand);
		// Stored before the null check so the relay and stopScan see this call's values.
		this.listener = listener;
		this.request = request;
		if (request == null) {
			OpenDoorProtocol.sendBroadcast(context, packageName
					+ ".act.LLING_KEYS_NOFOUND_VERIFY_ERROR", null);
			return null;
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
            	// The request type is passed as the channel. This and the other early exits return
            	// null, so a null result can mean the scan never started.
            	relay.onScanFailed( 6, request.getType(),null, null, null);
            	Logger.log("KTW", "check permission faild:6");
                return null;
            }
        }
		if (!isBleScanType(request.getType())) {
			OpenDoorProtocol.sendBroadcast(context, packageName
					+ ".act.OPEN_NOFOUND_OPERATOR_ERROR", null);
			return null;
		}
		// Returns whatever map the chosen strategy returns; LockManager keeps it in scanResult.
		return scanWithStrategy(request.getType() , scanTime);
	}
	
	/**
	 * Resolves the strategy as scan() did for the current request's type, so the running scan is
	 * the one stopped.
	 */
	public void stopScan(){
		// request must already be set by an earlier scan call.
		selectScanStrategy(request.getType()).stopScan();
	}
}
