/*
 * Turns the devices' pseudo codes into a compact delta-coded hex string prefixed by its length.
 * Codes are sorted ascending and each is stored as its difference from the previous one. The whole
 * run gets a three-wide length header.
 */
package app.device.section;

import app.device.model.DeviceRecord;
import app.device.model.Version5Device;
import app.door.protocol.Logger;
import app.truetime.Encoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//版本5的伪码
public class V5PseudoCodeSection extends Section {
	private List<DeviceRecord> devices;
	private List<Version5Device> deviceList;
	private List<Integer>       sortedCodes;
	private int code;
	private int codeDelta;
	private int previousCode = 0;

	public V5PseudoCodeSection(List<DeviceRecord> devices) {
		this.devices = devices;
		deviceList = new ArrayList<Version5Device>();
		sortedCodes = new ArrayList<Integer>();
		for (DeviceRecord device : devices) {
			// Each record must be a Version5Device; any other type throws ClassCastException.
			Version5Device mV5Device = (Version5Device) device;
			sortedCodes.add(mV5Device.getPcCode());
			Logger.info("SECTIONLOG","----V5----LLingV5Device----:"+mV5Device.getPcCode());
		}
		
       StringBuilder psecodesection = new StringBuilder();
       StringBuilder pccode = new StringBuilder();
       // Sorting keeps the deltas non-negative when the codes are non-negative; a duplicate code
       // gives delta 0, which is encoded as '10'.
       Collections.sort(sortedCodes);
		// 每个伪码与前一个的差值，以“差值十六进制长度 + 差值十六进制”拼接
		for (int i = 0; i < sortedCodes.size(); i++) {
			// Example: codes 5, 20 and 300 give deltas 5, 15 and 280, in hex '5', 'f' and '118',
			// so pccode becomes '15' + '1f' + '3118' = '151f3118'.
			code = sortedCodes.get(i);
			codeDelta = code - previousCode;
			String codestring =Integer.toHexString(codeDelta); 
			pccode.append(Integer.toHexString(codestring.length())).append(codestring);
			previousCode = code;
		}
		
		Logger.info("SECTIONLOG","----V5----pcInfo:"+pccode+"size:"+pccode.length()+sortedCodes);
		// The header is pccode's character count, 8 in the example above; an empty list yields an
		// empty run with a zero count.
		psecodesection.append(Encoder.longToHex(pccode.length(), 3)).append(pccode);
		Logger.info("SECTIONLOG","----V5----pseudoCode:"+psecodesection+"size:"+psecodesection.length());	
        this.content = psecodesection.toString();
        this.length = this.content.length();
	}
}
