/*
 * Builds the version-5 configuration section as fixed-order hex fields: floor number, unit number,
 * valid count, begin minute, duration in minutes, and validity start stamp. A four-character tail
 * chosen by areaType follows them. If every field fills its commented width, the section is
 * 2+2+2+7+7+11+4 = 35 characters. The DeviceInfo constructor supplies the arguments by position,
 * so its getter-to-parameter pairing defines the layout.
 */
package app.device.section;

import android.util.Log;

import app.device.model.DeviceInfo;
import app.door.protocol.Logger;
import app.truetime.Encoder;
import com.izhihuicheng.api.lling.utils.ntp.NtpClock;

//版本5的配置信息段
 public class V5ConfigSection extends Section {
	private String floorNo;                 //楼层号
	private String unitNo;					//单元号
	private int type; 						//类型
	private String fillPattern = "FFFFFF"; 	//填充格式
	private String validCount;				//允许次数 2
	private String beginTime;				//开始时间 7
	private String endTime;					//结束时间 7
	private String timeStamp;				//时间戳 11 
	private String startStamp;				//有效期起始时间 11 
	

	private int baseFlag = 0;
		
	private int modeFlag = 1;

	
	private String lockFlag;
	private String unlockFlag;				
 
	
	private String headSpace = "0000"; 		//位头区域
	
	public V5ConfigSection(int floorNo, int unitNo, int type,long beginTime,int validTime,int validCount,	int lockFlag, int unlockFlag,int areaType) {
		this.floorNo = Encoder.longToHex(floorNo, 2);   //楼层号
		this.unitNo = Encoder.longToHex(unitNo, 2);	 //单元号
		this.type = type;
		//有效时长（毫秒）：默认按分钟计，类型1按秒计
		long endTime = validTime*60*1000L;
		switch (areaType){
			case 1:
				endTime = validTime*1000L;
				break;
			default:
				break;
		}

		long currentTimeMillis = System.currentTimeMillis();//当前系统时间
		//app传入时间是毫秒，转换为分钟
		this.beginTime 	= Encoder.longToHex(beginTime/(60*1000L), 7);   Logger.info("SECTIONLOG","---V5----beginTime:"+this.beginTime+" size:"+this.beginTime.length());
		this.endTime 	= Encoder.longToHex(endTime/(60*1000L), 7);	    Logger.info("SECTIONLOG","---V5----endTime:"+this.endTime+" size:"+this.endTime.length());
		this.timeStamp 	= Encoder.longToHex(currentTimeMillis, 11);    Logger.info("SECTIONLOG","---V5----timeStamp:"+this.timeStamp+" size:"+this.timeStamp.length());
		this.validCount = Encoder.longToHex(validCount, 2);			Logger.info("SECTIONLOG","---V5----validCount:"+this.validCount+" size:"+this.validCount.length());
		Log.i(V5ConfigSection.class.getSimpleName(), "V5时间初始化:"+NtpClock.isInitialized()+" 时间:" + (NtpClock.isInitialized() ? NtpClock.now().getTime() : System.currentTimeMillis()));
		//有效期起始时间，使用毫秒数
		this.startStamp = Encoder.longToHex(NtpClock.isInitialized() ? NtpClock.now().getTime() : System.currentTimeMillis(), 11);
		this.lockFlag = Encoder.longToHex(lockFlag, 1);			    
		this.unlockFlag = Encoder.longToHex(unlockFlag, 1);			
		
	    StringBuilder builder = new StringBuilder();
	    
	    builder.append(this.floorNo);
	    builder.append(this.unitNo);
	    builder.append(this.validCount);
	    builder.append(this.beginTime);		  
	    builder.append(this.endTime);
	    builder.append(this.startStamp);
	    
	    // areaType 1 replaces the '0000' tail with two-digit begin and end space values from
	    // Encoder; every other areaType keeps '0000'.
	    switch(areaType) {
	    case 0:						
	    	builder.append(this.headSpace);									 Logger.info("SECTIONLOG","---V5----headspace:"+headSpace+" size:"+headSpace.length());
    		break;
	    
	    case 1:		
	    	  int beginSpace = Encoder.toBeginSpace(beginTime);
	    	  int endSpace = Encoder.toEndSpace(validTime);
	    	  String beginspace = Encoder.longToHex(beginSpace,2);                  
	    	  String endspace = Encoder.longToHex(endSpace,2);                      
	    	  builder.append(beginspace);				 						 Logger.info("SECTIONLOG","---V5----beginSpace:"+beginspace+" size:"+beginspace.length());
	    	  builder.append(endspace);				 						 Logger.info("SECTIONLOG","---V5----endSpace:"+endspace+" size:"+endspace.length());
	    	break;
	    	
	    default:
	    	builder.append(this.headSpace);
	    	break;
	    }
	    content = builder.toString();
		Logger.debug("ConfigSection.content=" + content);
		Logger.debug("ConfigSection.len=" + length);
	    
        length = content.length();
	}
	
	/**
	 * Maps getType to floorNo, getVersion to unitNo, getAuthLevel to type, getEndSpace to
	 * unlockFlag and getPcOffset to areaType; lockFlag is always 0.
	 */
	public V5ConfigSection(DeviceInfo info) {
		this(info.getType(), info.getVersion(), info.getAuthLevel(), 
				info.getTimestamp(), info.getValidTime(), info.getValidCount(),
				0, info.getEndSpace(),info.getPcOffset()); 
	}
}
