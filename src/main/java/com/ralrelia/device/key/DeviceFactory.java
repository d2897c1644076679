/*
 * Turns a door key string into a typed device record. createDevice and createDeviceWithId ask
 * OpenDoorProtocol whether the key is V3. V3 keys are decoded with CodeUtil into a JSON payload
 * whose SN field, through KeyTypeMatcher, chooses the record type. Other keys are decrypted and
 * checked by KeyValidator in parseV2Key. In both paths the SN serial goes to SeriParserFactory for
 * the MAC, name and id.
 */
package com.ralrelia.device.key;

import android.text.TextUtils;

import app.device.model.DeviceIdentity;
import app.device.model.DeviceRecord;
import app.device.model.Version2Device;
import app.device.model.Version3Device;
import app.device.model.Version4Device;
import app.device.model.Version5Device;
import app.device.model.Version7Device;
import app.door.protocol.JsonHelper;
import app.door.protocol.KeyTypeMatcher;
import app.door.protocol.KeyValidator;
import app.door.protocol.Logger;
import app.door.protocol.OpenDoorProtocol;
import com.izhihuicheng.api.lling.exception.KeyFormatException;
import com.ralrelia.crypto.CryptoException;
import com.ralrelia.crypto.CryptoUtil;
import com.smart.ssm.util.CodeUtil;

import org.json.JSONException;

public class DeviceFactory {
	/**
	 * Eager singleton created at class load; the constructor fetches the JsonHelper shared by all
	 * three parse methods.
	 */
	private static DeviceFactory instance = new DeviceFactory();
	private JsonHelper jsonHelper = null;

	private DeviceFactory() {
		this.jsonHelper = JsonHelper.getInstance();
	}

	public static DeviceFactory getInstance() {
		return instance;
	}

	private DeviceRecord parseV3Key(String key) throws ParseException,
			JSONException {
		String decodeStr = CodeUtil.decode(key);
		Logger.debug("decodeStr:" + decodeStr);
		// Everything from the last comma on is dropped. A decoded string with no comma gives
		// lastIndexOf -1, so substring throws StringIndexOutOfBoundsException, which createDevice
		// turns into KeyFormatException.
		String payload = decodeStr.substring(0, decodeStr.lastIndexOf(","));
		Logger.debug("key length:" + key.length());

		if (JsonHelper.isJson(payload)) {
			String sn = this.jsonHelper.getString(payload, "SN");
			// Type 4 serials end in a channel digit and always read PC. Other types read PC only
			// for type 5, and -1 is left to mean a Version3Device.
			if (KeyTypeMatcher.getKeyType(sn) == 4) {

				if (KeyTypeMatcher.getKeyType(sn) != 4) {
					throw new KeyFormatException("M设备密钥格式错误!");
				}

				int passageChannel = this.jsonHelper.getInt(payload, "PC");
				// the last character of an M device serial is its channel
				int channel = Integer
						.parseInt(sn.substring(sn.length() - 1,
								sn.length()));
				// The serial without its channel digit is what gets parsed, so its length, not the
				// full SN's, picks the parser.
				String seriCode = sn.substring(0, sn.length() - 1);
				// MD is scaled by 1000 into expireAt, so an MD of 3600 becomes 3600000; ED is
				// passed on as maxLimit.
				long expireAt = this.jsonHelper.getLong(payload, "MD") * 1000L;
				int maxLimit = this.jsonHelper.getInt(payload, "ED");
				DeviceIdentity info = SeriParserFactory.getInstance()
						.parseSeriCode(seriCode);

				// A null identity means the serial length matched no parser (9, 11 or 13), so the
				// whole key resolves to null rather than an exception.
				if (null == info)
					return null;
				Logger.log("LHYYYYYYYYYY", "----M----LLingMDevice:channel:"
						+ channel + " pc:" + passageChannel);
				return new Version4Device(key, info, expireAt, maxLimit,
						channel, passageChannel);

			} else {
				long expireAt = this.jsonHelper.getLong(payload, "MD") * 1000L;
				int maxLimit = this.jsonHelper.getInt(payload, "ED");
				int passageChannel = -1;

				if (KeyTypeMatcher.getKeyType(sn) == 5)
					passageChannel = this.jsonHelper.getInt(payload, "PC");
				DeviceIdentity info = SeriParserFactory.getInstance()
						.parseSeriCode(sn);
				if (null == info) {
					return null;
				} else {
					if (passageChannel == -1)
						return new Version3Device(key, info, expireAt, maxLimit);
					else {
						Logger.log("LHYYYYYYYYYY", "----V5----LLingV5Device:"
								+ passageChannel);
						return new Version5Device(key, info, expireAt,
								maxLimit, passageChannel);
					}
				}
			}
		} else {
			Logger.debug("decodeStr:" + payload);
			throw new KeyFormatException("密钥格式错误!");
		}
	}

	/**
	 * Same flow as parseV3Key, but it passes llingId into Version4Device and adds type 7, which
	 * builds a Version7Device without reading PC.
	 */
	private DeviceRecord parseV3KeyWithId(String key, String llingId)
			throws ParseException, JSONException {
		String decodeStr = CodeUtil.decode(key);
		Logger.debug("decodeStr:" + decodeStr);
		String payload = decodeStr.substring(0, decodeStr.lastIndexOf(","));
		Logger.debug("key length:" + key.length());

		if (JsonHelper.isJson(payload)) {
			String sn = this.jsonHelper.getString(payload, "SN");
			if (KeyTypeMatcher.getKeyType(sn) == 4) {
				int channel = Integer
						.parseInt(sn.substring(sn.length() - 1,
								sn.length()));
				String seriCode = sn.substring(0, sn.length() - 1);
				long expireAt = this.jsonHelper.getLong(payload, "MD") * 1000L;
				int maxLimit = this.jsonHelper.getInt(payload, "ED");
				DeviceIdentity info = SeriParserFactory.getInstance()
						.parseSeriCode(seriCode);

				if (null == info)
					return null;
				else {
					// PC is read only after a non-null identity, whereas parseV3Key reads it
					// before parsing the serial.
					int passageChannel = this.jsonHelper.getInt(payload, "PC");
					Logger.log("LHYYYYYYYYYY", "----M----LLingMDevice:channel:"
							+ channel + " llingId:" + llingId + " pc:"
							+ passageChannel);
					return new Version4Device(key, info, expireAt, maxLimit,
							channel, llingId, passageChannel);
				}
			}

			else if (KeyTypeMatcher.getKeyType(sn) == 7) {
				long expireAt = this.jsonHelper.getLong(payload, "MD") * 1000L;
				int maxLimit = this.jsonHelper.getInt(payload, "ED");

				DeviceIdentity info = SeriParserFactory.getInstance()
						.parseSeriCode(sn);
				if (null == info) {
					return null;
				} else {
					Logger.log("LHYYYYYYYYYY", "----NB----LLingNBDevice: llingId:"
							+ llingId);
					return new Version7Device(key, info, expireAt, maxLimit,
							llingId);
				}
			} else {
				long expireAt = this.jsonHelper.getLong(payload, "MD") * 1000L;
				int maxLimit = this.jsonHelper.getInt(payload, "ED");
				int passageChannel = -1;

				if (KeyTypeMatcher.getKeyType(sn) == 5)
					passageChannel = this.jsonHelper.getInt(payload, "PC");
				DeviceIdentity info = SeriParserFactory.getInstance()
						.parseSeriCode(sn);

				if (null == info)
					return null;
				else {
					if (passageChannel == -1)
						return new Version3Device(key, info, expireAt, maxLimit);
					else {
						Logger.log("LHYYYYYYYYYY", "----V5----LLingV5Device:"
								+ passageChannel);
						return new Version5Device(key, info, expireAt,
								maxLimit, passageChannel);
					}
				}
			}
		} else {
			Logger.debug("decodeStr:" + payload);
			throw new KeyFormatException("密钥格式错误!");
		}
	}

	private DeviceRecord parseV2Key(String key) throws CryptoException,
			ParseException, JSONException {
		// V2 keys are decrypted rather than decoded, and the result must pass KeyValidator before
		// any field is read.
		String decodeStr = CryptoUtil.decrypt(key);

		if (!KeyValidator.isValid(decodeStr))
			throw new KeyFormatException("密钥格式错误!");

		String sn = this.jsonHelper.getString(decodeStr, "SN");
		Logger.debug("createV2Device:SN=" + sn);
		String wifiPassword = this.jsonHelper.getString(decodeStr,
				"wifiPassword");
		// effecDate is a JSON string parsed to long here. A non-numeric value throws
		// NumberFormatException, which is not among the exceptions createDevice converts.
		long effectiveDate = Long.parseLong(this.jsonHelper.getString(
				decodeStr, "effecDate"));
		String regCode = this.jsonHelper.getString(decodeStr, "regcode");
		SeriParserFactory factory = SeriParserFactory.getInstance();
		// Unlike the V3 paths, the identity is not null-checked, so a serial of unsupported length
		// reaches Version2Device as null.
		DeviceIdentity info = factory.parseSeriCode(sn);
		return new Version2Device(info, key, wifiPassword, effectiveDate,
				regCode);
	}

	/**
	 * Returns null for a null or empty key. V3 keys here go through parseV3Key, so a type 7 serial
	 * falls to its default branch and becomes a Version3Device.
	 */
	public DeviceRecord createDevice(String key) {

		if (TextUtils.isEmpty(key))
			return null;
		try {
			Logger.debug("createLLingDevice.key1 length:" + key.length());
			boolean isV3Key = OpenDoorProtocol.isV3Key(key);
			Logger.info("createLLingDevice.isV3Key1:" + isV3Key);
			if (isV3Key) {
				return this.parseV3Key(key);
			} else {
				return this.parseV2Key(key);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			throw new KeyFormatException("密钥解析错误!");
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
			throw new KeyFormatException("密钥解析错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new KeyFormatException("密钥解析错误!");
		} catch (CryptoException e) {
			e.printStackTrace();
			throw new KeyFormatException("密钥解析错误!");
		}
	}

	/**
	 * Same as createDevice, except that V3 keys go through parseV3KeyWithId with llingId; V2 keys
	 * ignore llingId.
	 */
	public DeviceRecord createDeviceWithId(String key, String llingId) {

		if (TextUtils.isEmpty(key))
			return null;
		try {
			Logger.debug("createLLingDevice.key length:" + key.length());
			boolean isV3Key = OpenDoorProtocol.isV3Key(key);
			Logger.info("createLLingDevice.isV3Key:" + isV3Key);
			if (isV3Key) {
				return this.parseV3KeyWithId(key, llingId);
			} else {
				return this.parseV2Key(key);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			throw new KeyFormatException("密钥解析错误!");
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
			throw new KeyFormatException("密钥解析错误");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new KeyFormatException("密钥解析错误!");
		} catch (CryptoException e) {
			e.printStackTrace();
			throw new KeyFormatException("密钥解析错误!");
		}
	}
}
