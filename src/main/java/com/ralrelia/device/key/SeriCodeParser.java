/*
 * Base template for serial parsers. parse checks the length a subclass declares, takes the channel
 * from the first character and calls buildMac. It then derives the device name from the MAC and
 * passes the MAC and name to buildDeviceId. Results live in one DeviceIdentity per parser
 * instance, so a second parse on the same instance overwrites and returns the same object.
 */
package com.ralrelia.device.key;

import java.util.regex.Pattern;

import app.device.model.DeviceIdentity;

public abstract class SeriCodeParser {
	private static Pattern HEX_PATTERN = Pattern.compile("^[0-9A-Fa-f]$");
	private DeviceIdentity info = null;
	public SeriCodeParser() {
		this.info = new DeviceIdentity();
	}

	/**
	 * Joins the last MAC byte with the fifth, so ...:34:56 gives 5634, which toPaddedDecimal reads
	 * as hex to 22068; four hex digits never exceed five decimal digits.
	 */
	private String buildDeviceName(String mac) {
		String deviceName = mac.substring(mac.length() - 2)
				+ mac.substring(mac.length() - 5, mac.length() - 3);
		deviceName = toPaddedDecimal(deviceName, 5);
		return deviceName;
	}
	
	public DeviceIdentity parse(String seriCode) throws ParseException {
		if (seriCode == null || seriCode.length() != this.getSeriLength()) 
			throw new ParseException(this, "seriCode:" + seriCode + " format error!");
		
		// A hex digit as the first character gives its value, e.g. "B" gives 11 and "1" gives 1; any
		// other character gives 11.
		String hexChanel = seriCode.substring(0, 1);
		if (HEX_PATTERN.matcher(hexChanel).matches()) {
			this.info.setChannel(Integer.valueOf(hexChanel, 16));
		} else {
			this.info.setChannel(11);
		}
		
		this.info.setMac(this.buildMac(this.info.getChannel(), seriCode));
		this.info.setDeviceName(this.buildDeviceName(this.info.getMac()));
		this.info.setFid(this.buildDeviceId(this.info.getMac(), this
				.info.getDeviceName()));
		this.info.setSeriCode(seriCode);
		return this.info;
	}
	
	/**
	 * Pads with leading zeros but never truncates, so 255 with 4 gives 00ff; output is lowercase.
	 */
	protected String toPaddedHex(int intVal, int targetLen) {
		StringBuilder sb = new StringBuilder(Integer.toHexString(intVal));
		for (int i = sb.length(); i < targetLen; i++) 
			sb.insert(0, "0");
		return sb.toString();
	}
	
	abstract int getSeriLength();
	
	abstract String buildMac(int chanel, String seriCode) throws ParseException;

	abstract String buildDeviceId(String mac, String checkSum);

	protected String toPaddedDecimal(String hexVal, int targetLen) {
		StringBuilder sb = new StringBuilder(String.valueOf(Integer.parseInt(hexVal, 16)));
		for (int i = sb.length(); i < targetLen; i++) {
			sb.insert(0, "0");
		}
		return sb.toString();
	}
}
