package app.device.section;

import app.truetime.Encoder;

import app.door.protocol.Logger;

import java.util.ArrayList;
import java.util.List;

//楼层和伪码的配置信息段
 public class StoreyAuthSection extends Section {

	 private List<Integer> codes = new ArrayList<Integer>();	//伪码

	 public StoreyAuthSection(int authType,List<Integer> pcCodes,int mAreaType) {
		 codes = pcCodes;
		 String authCodes = Encoder.toFloorBits(pcCodes,mAreaType);
		 int spaceType = Encoder.toAutoFlag(authType,mAreaType);
		 this.content = Encoder.toStoryAuth(authCodes);
		 Logger.debug("SECTIONLOG","-------storyAuth:"+this.content+"size:"+this.content.length());
		 // 以两位的类型编码替换首字符
		 this.content = Encoder.longToHex(spaceType, 2)+this.content.substring(1);
		 Logger.debug("SECTIONLOG","-------autoStorey:"+this.content+"size:"+this.content.length());
		 this.length = this.content.length();
	 }


}
