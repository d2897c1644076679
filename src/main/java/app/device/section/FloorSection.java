package app.device.section;

import java.util.ArrayList;
import java.util.List;

import app.door.protocol.Logger;
import app.truetime.Encoder;

/**
 * 楼层授权区间
 */

public class FloorSection extends Section {

    private List<Integer> pcCodes = new ArrayList<>();

    public FloorSection(int auth, List<Integer> pcCodes, int pcSize) {

        // Keeps the caller's list rather than a copy.
        this.pcCodes = pcCodes;
        String floor = Encoder.toFloorBits(pcCodes, pcSize);
        String auto = Encoder.longToHex(Encoder.toAutoFlag(auth, pcSize), 2);
        Logger.debug("----------MF-----------auto:" + auto + " size:" + auto.length());
        String storyAuth = Encoder.toStoryAuth(floor);
        Logger.debug("----------MF-----------storyAuth:" + storyAuth + " size:" + storyAuth.length());
        // The first character of storyAuth is dropped, and the two-digit auto flag goes in front.
        content = auto + storyAuth.substring(1);
        Logger.debug("----------MF-----------floor:" + content + " size:" + content.length());
        length = this.content.length();

    }
}
