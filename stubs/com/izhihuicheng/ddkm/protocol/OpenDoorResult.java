// Stand-in for the door SDK's parsed device reply.
package com.izhihuicheng.ddkm.protocol;

public class OpenDoorResult {
    private final String fid;
    private final int result;

    public OpenDoorResult(String fid, int result) {
        this.fid = fid;
        this.result = result;
    }

    public String getFid() {
        return fid;
    }

    public int getResult() {
        return result;
    }
}
