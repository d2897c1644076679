/*
 * Assembles a device payload string from section objects, pads it to a multiple of eight
 * characters, encrypts it with LKeeloqUtils keyed by the serial code, and keeps the result for
 * getEncryptData. The three-argument constructor dispatches on mVersion: 2 uses the V5 layout, 6
 * the multifunction-screen layout, and anything else the default layout. The two-argument
 * constructor builds only for mPcVersion 3. Each routine concatenates getContent() of its sections
 * in a fixed order, so a reader of the payload depends on that order. Results are stored in
 * plainData and encryptedData once, during construction.
 */
package app.device.section;

import app.device.model.DeviceInfo;
import app.device.model.DeviceRecord;
import app.door.protocol.Logger;
import com.izhihuicheng.ddkm.LKeeloq.LKeeloqUtils;
import com.smart.ssm.util.CodeUtil;

import java.util.List;

public class EncryptedPayloadBuilder {
	
	private PrefixSection identifySection;
	private V3ConfigSection configSection;
	private DeviceAuthSection deviceAuthSection;
	private StoreyAuthSection storeyAuthSection;
	private RawSection tailSection;
	private String plainData;		//没有加密的明文
	private String encryptedData;
	private V5PseudoCodeSection pseudoCodeSection;
	private V5ConfigSection v5ConfigSection;
	private MConfigSection mfConfigSection;

	public EncryptedPayloadBuilder(DeviceInfo info, List<DeviceRecord> devices,int mVersion) {
			switch(mVersion) {
			case 2 :
				buildV5Payload(info, devices);
				break;
			case 6 :
				buildMfPayload(info, devices);
				break;
			default :
				buildDefaultPayload(info, devices);
			}  
       
	}
	
	/**
	 * Any mPcVersion other than 3 builds nothing, which leaves encryptedData null, so
	 * getEncryptData then returns null.
	 */
	public EncryptedPayloadBuilder(DeviceInfo info,int mPcVersion) {
		switch(mPcVersion) {
		case 3 :
			buildBasicPayload(info);
			break;
		default :
			break;
		}
	}
	
	
	//生成基本的编码信息
	private void buildBasicPayload(DeviceInfo info) {
		// Only the prefix and MConfigSection contents go into the plaintext; the serial code is
		// appended after encryption instead.
		identifySection = new PrefixSection(info.getKey());
		mfConfigSection = new MConfigSection(info);
		tailSection = new RawSection(info.getSerialCode());
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(identifySection.getContent());
		Logger.debug("SECTIONLOG","-------identifySection:"+identifySection.getContent()+"size:"+identifySection.getContent().length());

		sb.append(mfConfigSection.getContent());
		Logger.debug("SECTIONLOG","-------mMConfigSection:"+mfConfigSection.getContent()+"size:"+mfConfigSection.getContent().length());
		
		// Pads with '0' to a multiple of eight characters before encryption, e.g. 37 characters
		// get three zeros to reach 40, while a length already divisible by eight gets none.
		while ((sb.toString().length() % 8) != 0) {
			sb.append("0");
		} 
		plainData = sb.toString();
		Logger.debug("data = " + plainData);
		// Fixed 1024-byte output buffer; nCipherSize tells how many bytes encrypt filled, and only
		// those bytes become the String.
		byte[] cipher = new byte[1024];
		int nCipherSize = LKeeloqUtils.encrypt(plainData.getBytes(), plainData.length(), info.getSerialCode().getBytes(), cipher);
		// The serial code, which is also the encryption key, is appended in clear after the cipher
		// text.
		encryptedData = new String(cipher, 0, nCipherSize) + info.getSerialCode();
	}
	
	
	//多功能屏的二维码编码信息
	private void buildMfPayload(DeviceInfo info, List<DeviceRecord> devices) {
		MFHeadSection mfHeadSection  = new MFHeadSection(info);		//消息头
		MfStandardSection mfStandardSection =  new MfStandardSection(info);             //标准段
		EasyIdSection easyIdSection =  new EasyIdSection(devices);                  //简易段
		FloorSection mFloorSection =  new FloorSection(info.getAuthType(),info.getPcCodes(),info.getSpaceType());
		PseudoCodeSection mPseudoCodeSection =  new PseudoCodeSection(devices);
		int pcCode = info.getPcCode();
		int pcCodeVersion =  info.getVersion();
		StringBuilder sb = new StringBuilder();
		sb.append(mfHeadSection.getContent());
		Logger.debug("-------MF-------消息头:"+mfHeadSection.getContent());

		// pcCode picks the body: 0–7 adds the standard section, 8–15 adds the simple-ID section,
		// and any other value adds neither.
		if(pcCode >= 0 && pcCode <= 7) {
			sb.append(mfStandardSection.getContent());
			Logger.debug("-------MF-------标准:"+mfStandardSection.getContent());
		}
		if(pcCode >= 8 && pcCode <= 15 ) {
			sb.append(easyIdSection.getContent());  
			Logger.debug("-------MF-------简易:"+easyIdSection.getContent()); 
		}

		// Floor and pseudo-code sections are added independently of the body choice, e.g. pcCode 2
		// gets standard, floor and pseudo-code, while pcCode 0 gets standard and pseudo-code only,
		// unless the version is 2.
		if ( pcCode == 2 || pcCodeVersion == 2) {	//楼层
			sb.append(mFloorSection.getContent());
			Logger.debug("-------MF-------楼层:"+mFloorSection.getContent());
		}

		if ( pcCode == 2 || pcCode == 0 || pcCodeVersion == 2) {	//伪码
			sb.append(mPseudoCodeSection.getContent());
			Logger.debug("-------MF-------伪码:"+mPseudoCodeSection.getContent());
		}
		
		while ((sb.toString().length() % 8) != 0) {
			sb.append("0");
		}
		plainData = sb.toString();
		byte[] cipher = new byte[1024];
		int nCipherSize = LKeeloqUtils.encrypt(plainData.getBytes(), plainData.length(), info.getSerialCode().getBytes(), cipher);
		String qrData =  new String(cipher, 0, nCipherSize);
		Logger.debug("qrData:"+qrData+" size:"+qrData.length());
		// Unlike the other layouts, the MF result is the cipher text passed through
		// CodeUtil.encode, with no serial code appended.
		encryptedData = CodeUtil.encode(qrData);
	}
	
	private void buildDefaultPayload(DeviceInfo info, List<DeviceRecord> devices) {
		identifySection = new PrefixSection(info.getKey());
		// Takes the first record as the main device and removes it from the caller's list, so
		// afterwards devices holds only the others; an empty list throws IndexOutOfBoundsException
		// here.
		DeviceRecord device = devices.get(0);
		devices.remove(device);
		configSection = new V3ConfigSection(info, device.getSnCode());
		deviceAuthSection = new DeviceAuthSection(device.getSnCode(), devices);
		storeyAuthSection = new StoreyAuthSection(info.getAuthType(),info.getPcCodes(),info.getSpaceType());
		tailSection = new RawSection(info.getSerialCode());
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(identifySection.getContent());
		Logger.info("SECTIONLOG","-------identifySection:"+identifySection.getContent()+"size:"+identifySection.getContent().length());

		sb.append(configSection.getContent());
		Logger.info("SECTIONLOG","-------configSection:"+configSection.getContent()+"size:"+configSection.getContent().length());
	    
		sb.append(deviceAuthSection.getContent());
		Logger.info("SECTIONLOG","-------deviceAuthSection:"+deviceAuthSection.getContent()+"size:"+deviceAuthSection.getContent().length());
		
		sb.append(storeyAuthSection.getContent());
		Logger.info("SECTIONLOG","-------storeyAuthSection:"+storeyAuthSection.getContent()+"size:"+storeyAuthSection.getContent().length());
		
		while ((sb.toString().length() % 8) != 0) {
			sb.append("0");
		} 
		plainData = sb.toString();
		Logger.debug("data = " + plainData);
		byte []cipher;
		// The buffer grows with the device count past 60, e.g. 100 remaining devices give 3000
		// bytes, while up to 60 use 1024. Here the count excludes the first device removed above.
		if(devices.size()>60) {
			cipher= new byte[devices.size()*30];
		}else {
			cipher= new byte[1024];
		}
		
		int nCipherSize = LKeeloqUtils.encrypt(plainData.getBytes(), plainData.length(), info.getSerialCode().getBytes(), cipher);
		encryptedData = new String(cipher, 0, nCipherSize) + info.getSerialCode();
	}
	
	/**
	 * V5 order is prefix, V5 config, floor authorisation, then delta-coded pseudo codes; every
	 * record must be a Version5Device for V5PseudoCodeSection.
	 */
	private void buildV5Payload(DeviceInfo info, List<DeviceRecord> devices) {
		identifySection = new PrefixSection(info.getKey());
		v5ConfigSection = new V5ConfigSection(info);
		storeyAuthSection = new StoreyAuthSection(info.getAuthType(),info.getPcCodes(),info.getSpaceType());
		pseudoCodeSection = new V5PseudoCodeSection(devices);
		tailSection = new RawSection(info.getSerialCode());
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(identifySection.getContent());
		Logger.info("SECTIONLOG","----V5----identifySection:"+identifySection.getContent()+"size:"+identifySection.getContent().length());

		sb.append(v5ConfigSection.getContent());
		Logger.info("SECTIONLOG","----V5---mV5ConfigSection:"+v5ConfigSection.getContent()+"size:"+v5ConfigSection.getContent().length());
		
		sb.append(storeyAuthSection.getContent());
		Logger.info("SECTIONLOG","----V5---storeyAuthSection:"+storeyAuthSection.getContent()+"size:"+storeyAuthSection.getContent().length());
		
		sb.append(pseudoCodeSection.getContent());
		Logger.info("SECTIONLOG","----V5---mPseudoCodeSection:"+pseudoCodeSection.getContent()+"size:"+pseudoCodeSection.getContent().length());
		
		while ((sb.toString().length() % 8) != 0) {
			sb.append("0");
		} 
		plainData = sb.toString();
		Logger.debug("data = " + plainData);
		byte[] cipher;
		// Same sizing rule as the default layout, but here the count includes every record, since
		// none was removed.
		if(devices.size()>60) {
			cipher = new byte[devices.size()*30];
		}else {
			cipher = new byte[1024];
		}
		int nCipherSize = LKeeloqUtils.encrypt(plainData.getBytes(), plainData.length(), info.getSerialCode().getBytes(), cipher);
		encryptedData = new String(cipher, 0, nCipherSize) + info.getSerialCode();
	}
	
	public String getEncryptData() {
		Logger.debug("getEncryptData="+encryptedData);
		return encryptedData;
	}
}
