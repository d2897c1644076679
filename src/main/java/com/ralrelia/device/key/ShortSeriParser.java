/*
 * Builds a MAC from a 9-character numeric serial using a prefix chosen by channel, and an id led
 * by eleven zeros.
 */
package com.ralrelia.device.key;

public class ShortSeriParser extends SeriCodeParser {
	
	@Override
	int getSeriLength() {
		return 9;
	}
	
	@Override
	String buildMac(int channel, String seriCode) throws ParseException {
		StringBuilder mac = null;
		// Channels outside 1–4 leave mac null, so the first append below throws
		// NullPointerException.
		switch (channel) {
		case 1:
		case 4:
			mac = new StringBuilder("00:0E:0B:");
			break;
		case 2:
		case 3:
			mac = new StringBuilder("44:33:4C:");
			break;
		}
		// The last five digits become a 16-bit value written low byte first: 100112345 gives 12345
		// = 0x3039, so 39:30, then digits 001 give 01. Values over 65535 need five hex digits and
		// are rejected.
		String hexSuffix = toPaddedHex(Integer.valueOf(seriCode.substring(seriCode.length() - 5)), 4);
		if (hexSuffix.length() > 4) {
			throw new ParseException(this, "seriCode error!!!" + seriCode);
		}
		mac.append(hexSuffix.substring(hexSuffix.length() - 2)).append(":");
		mac.append(hexSuffix.substring(0, 2)).append(":");
		mac.append(toPaddedHex(Integer.valueOf(seriCode.substring(1, 4)), 2));
		
		return mac.toString().toUpperCase();
	}

	@Override
	String buildDeviceId(String mac, String checkSum) {
		String vidStr = "0" + checkSum;
		String fourthByte = mac.substring(mac.length() - 8, mac.length() - 6);
		String lastTwoBytes = mac.substring(mac.length() - 5).replace(":", "");
		
		StringBuilder sb = new StringBuilder("00000000000")
			.append(vidStr).append("0")
			.append(toPaddedDecimal(fourthByte, 3))
			.append(toPaddedDecimal(lastTwoBytes, 5));
		
		return sb.toString();
	}
	
}
