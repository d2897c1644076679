/*
 * Singleton entry point built from one Context that routes door work elsewhere. QR strings come
 * from VisitorQrBuilder or QrCodeGenerator. Opening goes to OpenController on a new thread or to
 * OpenHub on the caller's thread. Scanning goes to ScanController, gated by the shared
 * BluetoothHelper.scanning flag. It also registers callbacks keyed by key id and switches
 * Bluetooth, Wi-Fi and location on or off.
 */
package device.opener;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import bluetooth.QrListenerRegistry;
import bluetooth.BluetoothHelper;
import callback.CallbackRegistry;
import callback.DeviceCallback;
import com.izhihuicheng.api.lling.wifi.WifiHelper;
import hub.OpenHub;
import app.qr.QrCodeGenerator;
import app.qr.VisitorQrBuilder;
import app.door.protocol.Logger;
import app.door.protocol.OpenDoorProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Used for opening door and generating qrcode
 */
public class LockManager {

	private VisitorQrBuilder qrBuilder = null;
	private Context context = null;
	OpenController openController = null;
	private Map<String,String> scanResult;

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile LockManager instance;
	private BluetoothHelper bluetoothHelper;
	
	private LockManager(Context app) {
		qrBuilder = new VisitorQrBuilder(app);
		openController = OpenController.getInstance(app);
		context = app;
		bluetoothHelper = new BluetoothHelper(app);
	}

	/**
	 * 获取方法实例
	 */
	public static LockManager getInstance(Context context) {
		// A null context before the first creation returns null; once created, later contexts are
		// ignored and the first one is kept.
		if (instance == null && context != null) {
			synchronized (LockManager.class) {
				if (instance == null && context != null) {
					instance = new LockManager(context);
				}
			}
		}
		return instance;
	}

	private void startOpenThread(OpenRequest request,
			OpenCallbackAdapter listener) {
		// Returns at once; the THREAD_OD thread runs OpenController.open, so every open call
		// starts its own thread.
		OpenTask task = new OpenTask(this, request, listener);
		new Thread(task, "THREAD_OD").start();
	}

	/**
	 * 生成钥匙
	 */
	public String createQr(OpenRequest request, int needStoreValue) {
		return qrBuilder.createQr(request, needStoreValue);
	}

	/**
	 * 通过钥匙和mac生成二维码
	 * */
	public String openByKeys(String mac,
			List<String> keys, int needStoreValue, int keyFlag, int number, String code){
		List<String> v3keys = new ArrayList<String>();
		if (keys == null) {
			return null;
		}
		for (String key : keys) {
			if (OpenDoorProtocol.isV3Key(key)) {
				v3keys.add(key);
				Logger.log("V3 key:" + key);
			}
		}
		// If any V3 key exists, only those keys build the elevator QR. For example, keys [a, b]
		// with only b a V3 key give an elevator QR from [b], while [a] alone falls through to a
		// type-2 request holding every key.
		if (v3keys.size() > 0) {
			return QrCodeGenerator.createElevatorControlQR(context, mac, v3keys, needStoreValue, keyFlag, number, code);
		}
		// 没有V3钥匙时用全部钥匙生成
		if(keys != null){
			// This two-argument constructor does no validation, so an empty key list still yields
			// a type-2 request.
			OpenRequest request = new OpenRequest(2, keys.toArray(new String[keys.size()]));
			return createQr(request, needStoreValue);
		}
		return null;
	}
	/**
	 * 关闭蓝牙扫描服务
	 * 
	 */
	public void stopScan() {
		// Stops only while the shared scanning flag is set; otherwise it just logs.
		if(BluetoothHelper.scanning.get()){
			ScanController.getInstance(context).stopScan();
		}else{
			Log.e("Doorlink", "[com.izhihuicheng.api.lling stopScan]:扫描未开始!!!");
		}
	}
	/**
	 * 实现扫描服务，不需要开门，需要注册扫描信息的回调函数
	 * @param request OpenRequest
	 * @param listener ScanCallback
	 * */
	public void scanDevices(int scanTime, OpenRequest request, ScanCallback listener){
		if(!BluetoothHelper.scanning.get()){
			// Starts only when no scan is running and keeps the map ScanController returns in
			// scanResult; nothing is returned to the caller.
			scanResult = ScanController.getInstance(context).scan(request,listener,scanTime);
		}else{
			Log.e("Doorlink", "[com.izhihuicheng.api.lling scanDevices]:扫描已开始!!!");
		}
	}
	/**
	 * 注册开门的回调函数
	 * @param listener	监听回调 BleListener
	 */
	public void registerListener(BleListener listener){
		OpenHub.getInstance(context).registerListener(listener);
	}
	/**
	 * 直接开门的方法
	 * @param request OpenRequest
	 * @param listener BleListener注册的回调函数
	 * */
	public void openWithListener(OpenRequest request, BleListener listener){
		// Runs on the caller's thread through OpenHub, unlike open, which hands the request to
		// OpenController on a new thread.
		OpenHub.getInstance(context).open(request,listener);
	}
	/**
	 * 在新线程中开门，需要注册开门信息的回调函数
	 * @param request OpenRequest
	 * @param listener OpenCallbackAdapter
	 * */
	public void open(OpenRequest request, OpenCallbackAdapter listener) {
		startOpenThread(request ,listener);
	}
	/**
	 * 通过注册 keyid 的方式，将callback 和 生成的二维码进行回调
	 */
	public void registerCallback(String keyId, DeviceCallback callback){
		CallbackRegistry.getInstance(context).register(keyId, callback);
	}
	/**
	 * 通过注册 keyid 的方式，将listener 和 扫描到的二维码进行回调
	 */
	public void registerQrCallback(String deviceId ,String keyId, OpenCallbackAdapter listener){
		QrListenerRegistry.getInstance(context).register(deviceId,keyId,listener);
	}
	
	/**
	 * 准备扫描，打开蓝牙和wifi，未开启定位时打开定位设置
	 * */
	public void prepareScan(Context context){
		bluetoothHelper.prepare();
		WifiHelper.getInstance(context).enableWifi();
		// Uses the passed context, not the stored one; with GPS off it only opens the location
		// settings screen and does not wait.
		LocationManager locationManager= (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        }
	}

	public boolean checkStatus(){
		// All three settings are checked and each disabled one is logged; true only when Wi-Fi is
		// enabled, Bluetooth is enabled and the GPS provider is on.
		boolean isOpen = true;
		int wifiState = WifiHelper.getInstance(context).getWifiState();
		LocationManager locationManager= (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean bleEnable = bluetoothHelper.isEnabled();
		if(wifiState != WifiManager.WIFI_STATE_ENABLED){
			isOpen = false;
			Log.e("Doorlink", "[com.izhihuicheng.api.lling checkStatus]:Wifi未打开!!!");
		}
		if(!bleEnable){
			isOpen = false;
			Log.e("Doorlink", "[com.izhihuicheng.api.lling checkStatus]:蓝牙未打开!!!");
		}
		if (!gpsEnable ) {
			isOpen = false;
			Log.e("Doorlink", "[com.izhihuicheng.api.lling checkStatus]:位置信息未打开!!!");
        }
		return isOpen;
	}
	
	public void release(Context context){
		// Reverses prepareScan for Bluetooth and Wi-Fi; location settings are left as they are.
		bluetoothHelper.release();
		WifiHelper.getInstance(context).disableWifi();
	}

}
