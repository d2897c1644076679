package device.opener;

/**
 * Per-device open events. The last int of each method is the open channel, and onOpenSuccess's
 * value becomes a usage-counter suffix. faild 6 means location permission is missing.
 */
public interface OpenResultListener {

	/**
	 * * 开门结束的返回值
	 * 
	 * @param faild
	 *            开门失败的标记位
	 * @param channel
	 *            开门渠道
	 * @param deviceName
	 *            设备名称
	 * @param macAddress
	 *            设备mac地址
	 * @param msg
	 *            详细信息
	 */
	void onOpenFailed(int faild, int channel, String deviceName,
			String macAddress, String msg);

	/**
	 * 
	 * @param deviceName 设备名
	 * @param macAddress 设备的mac地址
	 * @param channel 开门渠道：常量
	 */
	void onDeviceConnected(String deviceName, String macAddress, int channel);

	/**
	 * 
	 * @param deviceName 设备名
	 * @param macAddress 设备的mac地址
	 * @param channel 开门渠道：常量
	 */
	void onDataReceived(String deviceName, String macAddress, int channel);

	/**
	 * 
	 * @param deviceName 设备名
	 * @param macAddress 设备的mac地址
	 * @param channel 开门渠道：常量
	 */
	void onOpenSuccess(String deviceName, String macAddress, int channel);
}
