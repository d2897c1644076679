/*
 * Turns an 11-character serial into a MAC address and a numeric device id for
 * SeriCodeParser.parse. The first character is the channel and characters 1–2 pick a MAC prefix.
 * The last eight hex characters have KEY_TABLE's bytes subtracted from them, one byte at a time,
 * to give the remaining four MAC bytes.
 */
package com.ralrelia.device.key;

import java.util.ArrayList;

public class CipherSeriParser extends SeriCodeParser {
	private int[] KEY = { 0x11, 0x22, 0x33, 0x44 };
	private String KEY_TABLE = "13524678";
	/**
	 * Indexed by the two decimal digits after the channel character, so only 0 to 9 select a
	 * prefix; larger values make the get in buildMac throw IndexOutOfBoundsException.
	 */
	private ArrayList<String> MAC_PREFIXES = new ArrayList<String>();

	public CipherSeriParser() {
		this.MAC_PREFIXES.add("AE:A2"); // 0
		this.MAC_PREFIXES.add("44:33"); // 1
		this.MAC_PREFIXES.add("46:33"); // 2
		this.MAC_PREFIXES.add("00:0E"); // 3
		this.MAC_PREFIXES.add("00:29"); // 4
		this.MAC_PREFIXES.add("A0:C1"); // 5
		this.MAC_PREFIXES.add("00:99"); // 6
		this.MAC_PREFIXES.add("A0:01");
		this.MAC_PREFIXES.add("B0:01");
		this.MAC_PREFIXES.add("20:F4");
	}

	/**
	 * Only uppercase hex digits map to 0–15; a lowercase or non-hex character yields -1.
	 */
	private byte hexValue(char cval) {
		return (byte) "0123456789ABCDEF".indexOf(cval);
	}

	private byte[] hexToBytes(String hexStr) {
		byte[] byteAry = new byte[hexStr.length() / 2];
		char[] charAry = hexStr.toCharArray();
		for (int i = 0; i < byteAry.length; i++) {
			byteAry[i] = (byte) ((hexValue(charAry[i * 2]) << 4) | hexValue(charAry[i * 2 + 1]));
		}
		return byteAry;
	}

	@Override
	int getSeriLength() {
		return 11;
	}

	@Override
	String buildMac(int chanel, String seriCode) {
		StringBuilder mac = new StringBuilder(this.MAC_PREFIXES.get(Integer.valueOf(seriCode.substring(1, 3))));
		mac.append(":");
		byte[] keyBytes = this.hexToBytes(this.KEY_TABLE);
		byte[] serialBytes = this.hexToBytes(seriCode.substring(3));
		for (int i = 0; i < keyBytes.length; i++) {
			// Subtraction wraps modulo 256: a serial byte 0x10 minus a key byte 0x20 gives -16,
			// which is masked to 240 and written as f0, then uppercased later.
			mac.append(toPaddedHex((serialBytes[i] - keyBytes[i]) & 255, 2));
			mac.append(":");
		}
		mac.deleteCharAt(mac.length() - 1);

		return mac.toString().toUpperCase();
	}

	@Override
	String buildDeviceId(String mac, String checksum) {
		String firstByte = mac.substring(0, 2);
		String nextTwoBytes = mac.substring(3, 8).replace(":", "");
		firstByte = toPaddedDecimal(firstByte, 3);
		nextTwoBytes = toPaddedDecimal(nextTwoBytes, 5);

		String vidStr = "0" + checksum;
		String fourthByte = mac.substring(mac.length() - 8, mac.length() - 6);
		String lastTwoBytes = mac.substring(mac.length() - 5).replace(":", "");

		StringBuilder sb = new StringBuilder("001").append(firstByte)
				.append(nextTwoBytes).append(vidStr).append("0")
				.append(toPaddedDecimal(fourthByte, 3))
				.append(toPaddedDecimal(lastTwoBytes, 5));
		return sb.toString();
	}
}
