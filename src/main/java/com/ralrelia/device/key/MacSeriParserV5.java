/*
 * Handles the 13-character serials that KeyTypeMatcher classes as type 5. It splits the twelve
 * characters after the channel into a colon-separated MAC and derives the numeric id from the
 * MAC's bytes.
 */
package com.ralrelia.device.key;

public class MacSeriParserV5 extends SeriCodeParser {

	@Override
	int getSeriLength() {
		return 13;
	}

	@Override
	String buildMac(int chanel, String seriCode) {
		StringBuilder mac = new StringBuilder();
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
		// For a 17-character MAC, the offsets length-8 and length-5 pick the fourth byte and the
		// last two bytes, so 00:0E:0B:12:34:56 gives 12 and 3456.
		String fourthByte = mac.substring(mac.length() - 8, mac.length() - 6);
		String lastTwoBytes = mac.substring(mac.length() - 5).replace(":", "");

		StringBuilder sb = new StringBuilder("001").append(firstByte)
				.append(nextTwoBytes).append(vidStr).append("0")
				.append(toPaddedDecimal(fourthByte, 3))
				.append(toPaddedDecimal(lastTwoBytes, 5));
		return sb.toString();
	}

}
