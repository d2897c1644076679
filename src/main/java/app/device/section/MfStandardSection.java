/*
 * Builds the multifunction-screen standard section as four hex fields concatenated in order: a
 * short time value, the valid count, a start time that is always zero, and an end time taken from
 * the valid time.
 */
package app.device.section;

import app.device.model.DeviceInfo;
import app.door.protocol.Logger;
import app.truetime.Encoder;

//多功能屏的配置信息段
public class MfStandardSection extends Section {
	private String currentTimeMillis; 				// 当前时间戳
	private String validCount;						// 生效次数
	private String startTime;						// 开始时间
	private String endTime;							// 结束时间

	public MfStandardSection(DeviceInfo info) { 
		// Keeps the decimal digits of the device time from index 10 onward as a three-wide field,
		// so a 13-digit value such as 1700000000123 leaves 123. Exactly ten digits leave an empty
		// string, which makes parseInt throw.
		currentTimeMillis = Encoder.longToHex(Integer.parseInt(String.valueOf(info.getDeviceTime()).substring(10)),3);
		Logger.debug("----------MF-----------currentTimeMillis:"+currentTimeMillis);
		validCount = Encoder.longToHex(info.getValidCount(),2);
		Logger.debug("----------MF-----------validCount:"+validCount);
		startTime = Encoder.longToHex(0,5);
		Logger.debug("----------MF-----------startTime:"+startTime);
		endTime = Encoder.longToHex(info.getValidTime(),5);
		Logger.debug("----------MF-----------endTime:"+endTime);
		StringBuilder sb = new StringBuilder();
		sb.append(currentTimeMillis);
		sb.append(validCount);
		sb.append(startTime);
		sb.append(endTime);
		content = sb.toString();
		length = sb.toString().length();
	}

	@Override
	public String toString() {
		return "MFStandarSection{" +
				"currentTimeMillis='" + currentTimeMillis + '\'' +
				", validCount='" + validCount + '\'' +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				'}';
	}
}
