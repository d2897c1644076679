/*
 * Parses 13-character serials whose last twelve characters are the MAC itself; the id is built
 * from the MAC bytes and the checksum from SeriCodeParser.parse.
 */
package com.ralrelia.device.key;

public class MacSeriParser extends SeriCodeParser {

	@Override
	int getSeriLength() {
		return 13;
	}

	@Override
	String buildMac(int chanel, String seriCode) {
		StringBuilder mac = new StringBuilder();
		// The channel character is dropped and the rest is split into pairs, so 1a0b1c2d3e4f5
		// gives A0:B1:C2:D3:E4:F5.
		seriCode = seriCode.substring(1);
		for (int i = 0, len = seriCode.length(); i < len; i += 2) {
			mac.append(seriCode.substring(i, i + 2)).append(":");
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

		// Bytes 2–3 and bytes 5–6 are each read as one 16-bit hex value, so 0E:0B gives 03595.
		StringBuilder sb = new StringBuilder("001").append(firstByte)
				.append(nextTwoBytes).append(vidStr).append("0")
				.append(toPaddedDecimal(fourthByte, 3))
				.append(toPaddedDecimal(lastTwoBytes, 5));
		return sb.toString();
	}

}
