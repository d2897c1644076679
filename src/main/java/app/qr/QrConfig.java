/*
 * Holds the settings for a custom QR code, read through getters by callers such as
 * createMfDoorControlQR. Every shorter constructor chains down to the ten-argument one and fills
 * in defaults: the normal user type, a fixed literal encrypt key, an empty floor list, and 1 for
 * authFloor and baseFloor. The three-argument form also sets validCount 1 and validTime 1000. Only
 * userType and encryptKey can change after construction, and no value is range-checked here.
 */
package app.qr;

import java.util.ArrayList;
import java.util.List;

public class QrConfig {

    public static final int TYPE_VISITOR_ONE_TIME = 0;
    public static final int TYPE_VISITOR_TIMED = 1;
    public static final int TYPE_OWNER_PERMANENT = 2;
    public static final int TYPE_FLOOR_SELECT = 3;
    public static final int DEFAULT_BASE_FLOOR = 8;
    public static final int USER_TYPE_NORMAL = 0;

    private String llingId;

    private List<String> sdkKeys;

    private int qrType;

    private int validCount;

    private int validTime;

    private int userType;

    /**
     * projectId is set by no constructor or setter, so it stays 0.
     */
    private int projectId;

    private List<Integer> authFloorList;

    private int authFloor;

    private int baseFloor;

    private String encryptKey;
    
    /**
     * 自定义二维码接口
     * llingId: 楼宇ID 如 1fee8212D1, 1234567890...
     * qrType: 二维码类型
     * userType: 用户类型，USER_TYPE_NORMAL 代表普通用户,
     * sdkKeys: 钥匙列表，符合qrType列表
     * authFloorList:所能到达的楼层列表
     * validTime:有效时长
     * validCount:有效次数
     * encryptKey:加密秘钥
     */
    public QrConfig(String llingId, int qrType, int userType, int validCount, int validTime, List<Integer> authFloorList, int authFloor, int baseFloor, List<String> sdkKeys, String encryptKey) {
        // Both lists are stored as the caller's references, so later edits to those lists show
        // through the getters.
        this.llingId = llingId;
        this.qrType = qrType;
        this.validCount = validCount;
        this.validTime = validTime;
        this.authFloorList = authFloorList;
        this.authFloor = authFloor;
        this.baseFloor = baseFloor;
        this.sdkKeys = sdkKeys;
        this.userType = userType;
        this.encryptKey = encryptKey;
    }
    /**
     * 自定义二维码接口
     * llingId: 楼宇ID 如 1fee8212D1, 1234567890...
     * qrType: 二维码类型
     * userType: 用户类型，USER_TYPE_NORMAL 代表普通用户,
     * sdkKeys: 钥匙列表，符合qrType列表
     * authFloorList:所能到达的楼层列表
     * validTime:有效时长
     * validCount:有效次数
     */
    public QrConfig(String llingId,int qrType, int userType, int validCount, int validTime, List<Integer> authFloorList, int authFloor, int baseFloor, List<String> sdkKeys) {
        // Sets encryptKey to a fixed literal; setEncryptKey can replace it afterwards.
        this(llingId,qrType,userType,validCount,validTime,authFloorList,authFloor,baseFloor,sdkKeys,"12341234");
    }

    /**
     * 自定义二维码接口
     * llingId: 楼宇ID 如 1fee8212D1, 1234567890...
     * qrType: 二维码类型
     * sdkKeys: 钥匙列表，符合qrType列表
     * validTime:有效时长
     * validCount:有效次数
     */
    public QrConfig(String llingId, int qrType, int validCount, int validTime, List<String> sdkKeys) {
        // The floor list is empty, and authFloor and baseFloor are both 1.
        this(llingId,qrType,USER_TYPE_NORMAL,validCount,validTime,new ArrayList<Integer>(),1,1,sdkKeys);
    }

    /**
     * 自定义二维码接口
     * llingId: 楼宇ID 如 1fee8212D1, 1234567890...
     * qrType: 二维码类型
     * sdkKeys: 钥匙列表，符合qrType列表
     * authFloorList:所能到达的楼层列表
     * validTime:有效时长
     * validCount:有效次数
     */
    public QrConfig(String llingId,int qrType, int validCount, int validTime, List<Integer> authFloorList, int authFloor, int baseFloor, List<String> sdkKeys) {
        // Adds only USER_TYPE_NORMAL, then chains on, which also adds the default encrypt key.
        this(llingId,qrType,USER_TYPE_NORMAL,validCount,validTime,authFloorList,authFloor,baseFloor,sdkKeys);
    }

    /**
     * 自定义二维码接口
     * llingId: 楼宇ID 如 1fee8212D1, 1234567890...
     * qrType: 二维码类型
     * sdkKeys: 钥匙列表，符合qrType列表
     */
    public QrConfig(String llingId, int qrType, List<String> sdkKeys) {
        // Example: new QrConfig(id, type, keys) yields validCount 1, validTime 1000, no floors,
        // authFloor and baseFloor 1, the normal user type and the default key.
        this(llingId,qrType,USER_TYPE_NORMAL,1,1000,new ArrayList<Integer>(),1,1,sdkKeys);
    }

    public String getLlingId() {
        return llingId;
    }

    /**
     * setUserType and setEncryptKey are the only mutators; every other field is fixed once
     * constructed.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }
    public void setEncryptKey(String encryptKey){
    	this.encryptKey = encryptKey;
    }

    public int getQrType() {
        return qrType;
    }

    public int getValidCount() {
        return validCount;
    }

    public int getValidTime() {
        return validTime;
    }

    public int getProjectId() {
        return projectId;
    }

    public List<Integer> getAuthFloorList() {
        return authFloorList;
    }

    public int getAuthFloor() {
        return authFloor;
    }

    public int getBaseFloor() {
        return baseFloor;
    }

    public List<String> getSdkKeys() {
        return sdkKeys;
    }

    public int getUserType() {
        return userType;
    }
    
    public String getEncryptKey(){
    	return encryptKey;
    }

    @Override
    public String toString() {
        // Labels llingId as llId and sdkKeys as sdkKey, and leaves encryptKey out.
        return "QrConfig{" +
                "llId='" + llingId + '\'' +
                ", qrType=" + qrType +
                ", validCount=" + validCount +
                ", validTime=" + validTime +
                ", userType=" + userType +
                ", projectId=" + projectId +
                ", authFloorList=" + authFloorList +
                ", authFloor=" + authFloor +
                ", baseFloor=" + baseFloor +
                ", sdkKey=" + sdkKeys +
                '}';
    }
}
