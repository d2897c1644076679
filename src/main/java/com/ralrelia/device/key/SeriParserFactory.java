/*
 * Picks a serial parser by serial length, using KeyTypeMatcher to split 13-character serials, and
 * returns that parser's DeviceIdentity.
 */
package com.ralrelia.device.key;

import app.device.model.DeviceIdentity;
import app.door.protocol.KeyTypeMatcher;

public class SeriParserFactory {

	private static SeriParserFactory instance = new SeriParserFactory();

	private SeriParserFactory() {
	}

	public static SeriParserFactory getInstance() {
		return instance;
	}

	public DeviceIdentity parseSeriCode(String seriCode) throws ParseException {
		SeriCodeParser parser = null;
		// A fresh parser per call keeps results independent; lengths other than 9, 11 or 13 return
		// null.
		switch (seriCode.length()) {
		case 9:
			parser = new ShortSeriParser();
			break;
		case 11:
			parser = new CipherSeriParser();
			break;
		case 13:
			if(KeyTypeMatcher.getKeyType(seriCode) == 5){
				parser = new MacSeriParserV5();
			}else{
				parser = new MacSeriParser();
			}
			break;
		}
		if (parser != null) {
			return parser.parse(seriCode);
		}
		return null;
	}
}
