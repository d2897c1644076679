/*
 * Mutable holder of command parameters with no logic of its own: each field has a plain setter and
 * getter and keeps Java's default (0, 0L or null) until set. The section builders read it field by
 * field, often in a different role than the field name suggests, so what a field means is fixed by
 * the section that reads it. One DeviceInfo can feed MFHeadSection, MConfigSection and
 * V3ConfigSection. Nothing here checks ranges; values go to Encoder exactly as set.
 */
package app.device.model;

import java.util.List;

/**
 * Cmd的设备信息
 * <p/>
 */

public class DeviceInfo {

    /**
     * Must be hex and longer than four characters: MFHeadSection reads the first four characters
     * as one number and the rest as a second number.
     */
    private String key;

    /**
     * MConfigSection adds this to a start time in seconds, while V3ConfigSection treats it as
     * minutes.
     */
    private int validTime;

    /**
     * V3ConfigSection uses this as the major version digit.
     */
    private int type;

    private int authType;

    private int validCount;

    /**
     * V3ConfigSection uses this as the patch version digit and takes its auth level from endSpace
     * instead.
     */
    private int authLevel;

    /**
     * MFHeadSection and MConfigSection encode this as the user type; V3ConfigSection uses it as
     * the minor version digit.
     */
    private int version;

    private int spaceType;

    private int spaceLength;

    /**
     * Start time in epoch milliseconds; the config sections divide it down to seconds or minutes.
     */
    private long timestamp;

    /**
     * Epoch milliseconds; MFHeadSection encodes it in whole seconds.
     */
    private long deviceTime;

    /**
     * MFHeadSection and MConfigSection encode this as their version field.
     */
    private int beginSpace;

    /**
     * V3ConfigSection passes this as its authLevel.
     */
    private int endSpace;

    /**
     * V3ConfigSection uses this as its time mode: 1 selects hours, any other value selects
     * minutes.
     */
    private int pcOffset;

    private List<Integer> pcCodes;

    private String serialCode;

    /**
     * MFHeadSection encodes this as its type field.
     */
    private int pcCode;

    public long getDeviceTime() {
        return deviceTime;
    }

    public void setPcCode(int pcCode) {
        this.pcCode = pcCode;
    }

    public void setDeviceTime(long deviceTime) {
        this.deviceTime = deviceTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPcCodes(List<Integer> pcCodes) {
        this.pcCodes = pcCodes;
    }

    public int getPcCode() {
        return pcCode;
    }

    public void setSpaceLength(int spaceLength) {
        this.spaceLength = spaceLength;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public int getBeginSpace() {
        return beginSpace;
    }

    public void setBeginSpace(int beginSpace) {
        this.beginSpace = beginSpace;
    }

    public int getPcOffset() {
        return pcOffset;
    }

    public void setPcOffset(int pcOffset) {
        this.pcOffset = pcOffset;
    }

    public String getKey() {
        return key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public void setAuthLevel(int authLevel) {
        this.authLevel = authLevel;
    }

    public int getAuthLevel() {
        return authLevel;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public int getValidCount() {
        return validCount;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setEndSpace(int endSpace) {
        this.endSpace = endSpace;
    }

    public int getAuthType() {
        return authType;
    }

    public void setSpaceType(int spaceType) {
        this.spaceType = spaceType;
    }

    public int getEndSpace() {
        return endSpace;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public List<Integer> getPcCodes() {
        return pcCodes;
    }

    public int getSpaceType() {
        return spaceType;
    }

}
