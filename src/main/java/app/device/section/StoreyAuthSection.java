/*
 * Encodes the authorised floors as a bit string relative to the base floor and converts it with
 * Encoder.toStoryAuth. It then swaps the first character for a two-digit hex auto-authorisation
 * flag, so content ends one character longer than the toStoryAuth output.
 */
package app.device.section;

import app.truetime.Encoder;

import app.door.protocol.Logger;

import java.util.ArrayList;
import java.util.List;

//楼层和伪码的配置信息段
 public class StoreyAuthSection extends Section {

	 private List<Integer> floors = new ArrayList<Integer>();	//楼层

	 public StoreyAuthSection(int authFloor,List<Integer> floors,int baseFloor) {
		 // Keeps the caller's list reference in place of the initial empty list.
		 this.floors = floors;
		 String floorBits = Encoder.toFloorBits(floors,baseFloor);
		 int autoFlag = Encoder.toAutoFlag(authFloor,baseFloor);
		 this.content = Encoder.toStoryAuth(floorBits);
		 Logger.debug("SECTIONLOG","-------storyAuth:"+this.content+"size:"+this.content.length());
		 // 以两位的自动授权层差替换首字符
		 this.content = Encoder.longToHex(autoFlag, 2)+this.content.substring(1);
		 Logger.debug("SECTIONLOG","-------autoStorey:"+this.content+"size:"+this.content.length());
		 this.length = this.content.length();
	 }


}
