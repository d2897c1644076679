// Stand-in for the door SDK's open record (the fields of one open-door log entry).
package report;

public class OpenRecord {
    private String snCode;
    private int mobileType;
    private String model;
    private int openType;
    private long openTime;
    private String sdkVersion;
    private String systemVersion;
    private int openResult;

    public String getSnCode() { return snCode; }
    public void setSnCode(String snCode) { this.snCode = snCode; }
    public int getMobileType() { return mobileType; }
    public void setMobileType(int mobileType) { this.mobileType = mobileType; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public int getOpenType() { return openType; }
    public void setOpenType(int openType) { this.openType = openType; }
    public long getOpenTime() { return openTime; }
    public void setOpenTime(long openTime) { this.openTime = openTime; }
    public String getSdkVersion() { return sdkVersion; }
    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
    public String getSystemVersion() { return systemVersion; }
    public void setSystemVersion(String systemVersion) { this.systemVersion = systemVersion; }
    public int getOpenResult() { return openResult; }
    public void setOpenResult(int openResult) { this.openResult = openResult; }
}
