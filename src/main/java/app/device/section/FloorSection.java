/*
 * Builds the floor authorization section from three parts: a floor bitmap of the allowed floors
 * relative to baseFloor, a flag derived from authFloor and baseFloor, and the concatenation of the
 * two as content.
 */
package app.device.section;

import java.util.ArrayList;
import java.util.List;

import app.door.protocol.Logger;
import app.truetime.Encoder;

/**
 * 楼层授权区间
 */

public class FloorSection extends Section {

    private List<Integer> floors = new ArrayList<>();

    public FloorSection(int authFloor, List<Integer> floors, int baseFloor) {

        this.floors = floors;
        String floorBits = Encoder.toFloorBits(floors, baseFloor);
        String auto = Encoder.longToHex(Encoder.toAutoFlag(authFloor, baseFloor), 2);
        Logger.debug("----------MF-----------auto:" + auto + " size:" + auto.length());
        String storyAuth = Encoder.toStoryAuth(floorBits);
        Logger.debug("----------MF-----------storyAuth:" + storyAuth + " size:" + storyAuth.length());
        // The auto flag comes first; the first character of storyAuth is dropped before it is
        // appended.
        content = auto + storyAuth.substring(1);
        Logger.debug("----------MF-----------floor:" + content + " size:" + content.length());
        length = this.content.length();

    }
}
