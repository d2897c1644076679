/*
 * Builds encrypted access QR strings for doors and elevators from static entry points that check
 * their arguments in turn, log and return null on the first failure, and otherwise return a
 * payload. Most entry points turn the caller's key strings into DeviceRecord objects through
 * KeyListParser and stop if none parse. They then hand the records, with a DeviceInfo filled by
 * buildQr, to EncryptedPayloadBuilder, whose getEncryptData result is returned. The timed visitor
 * path uses no keys and fills DeviceInfo in buildQrString, while createMfDoorControlQR passes a
 * whole QrConfig to Encoder.encodeQr. Start times come from NtpClock once it is initialized, and
 * from the system clock until then.
 */
package app.qr;

import android.content.Context;
import android.util.Log;

import com.izhihuicheng.api.lling.utils.ntp.NtpClock;

import app.door.protocol.KeyListParser;
import app.door.protocol.KeyTypeMatcher;
import app.door.protocol.Logger;

import app.device.model.DeviceInfo;
import app.device.model.DeviceRecord;

import app.device.section.EncryptedPayloadBuilder;

import app.truetime.Encoder;
import app.truetime.SharedState;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class QrCodeGenerator {
	   
    /**
     * Every key-based builder in this class passes TYPE_ELEVATOR to buildQr as the type, the door
     * builder included.
     */
    public static final int TYPE_ELEVATOR = 1;
    
    public static final int TYPE_DOOR = 2;
    
    public static final int TYPE_OWNER = 3;
    
    public static final int TYPE_FLOOR_AUTH = 6;
    
    public static final int VALID_MINUTES = 30;
    
    private static SharedState sharedState = null;
    
    public QrCodeGenerator() {
    }

    /**
     * Checks no ranges itself. It parses qrConfig's key list with parseKeys and returns null when
     * nothing parses, then leaves all other checks and the encoding to Encoder.encodeQr through
     * encodeConfig. A null qrConfig fails at getSdkKeys.
     */
    public static String createMfDoorControlQR(Context context, QrConfig qrConfig) {
        KeyListParser keyRepo = new KeyListParser(context);
        List<DeviceRecord> devices = keyRepo.parseKeys(qrConfig.getSdkKeys());
        if (devices.size() == 0) {
            Log.e("Ralrelia", "[com.ralrelia.qr.handler createMfDoorControlQR]:无有效可用的key!!!");
            return null;
        }
        return encodeConfig(devices, qrConfig);
    }
    
     /**
	     * 【方法说明】创建电梯控制二维码
   * llingId      楼宇ID 如 1fee8212D1, 1234567890...
   * sdkKeys      钥匙列表
   * lifeTimeInSeconds 二维码有效时长 1~4095           
   * validCount   二维码有效次数 0~255
   * keyLevel     钥匙权限 0~15
   */
    
    public static String createElevatorControlQR(Context context, String llingId,List<String> sdkKeys, int lifeTimeInSeconds, int validCount, int keyLevel, String key) {
        // Checks run in this order: llingId, lifetime, validCount, keyLevel, key, then keys.
        // sdkKeys must be non-null because its size() is read without a check.
        if (!isValidLlingId(llingId)) {
            Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:llingId格式错误!!!");
            return null;
        }
        // Example: 3600 passes, while 0 or 4096 returns null before validCount is looked at.
        if (lifeTimeInSeconds < 1 || lifeTimeInSeconds > 4095) {
            Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:有效时长错误1~4095!!!");
            return null;
        }
        if (validCount >= 0 && validCount <= 255) {
            if (keyLevel >= 0 && keyLevel <= 15) {
                if (!isValidEncryptKey(key)) {
                    Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:密钥格式错误,8位0~F!!!");
                    return null;
                } else {
                    // toArray fills the presized array, so keys holds the keys in list order.
                    String[] keys = sdkKeys.toArray(new String[sdkKeys.size()]);
                    KeyListParser keyRepo = new KeyListParser(context);
                    // Only an empty parse result is rejected; any non-empty list goes on to the
                    // builder.
                    List<DeviceRecord> devices = keyRepo.parseKeyArray(keys);
                    if (devices.size() == 0) {
                        Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:无有效可用的key!!!");
                        return null;
                    }
                    // The keyLevel argument lands in buildQr's maxKeyLevel slot. The auto-auth
                    // floor, base floor and rule are all 0, and the floor list is empty.
                    return QrCodeGenerator.buildQr(devices,
                    		llingId, QrCodeGenerator.TYPE_ELEVATOR, 0, 0,
                            NtpClock.isInitialized() ? NtpClock.now().getTime() : System.currentTimeMillis(),
                            lifeTimeInSeconds, validCount,
                            0, keyLevel, new ArrayList<Integer>(),key, 0, 0);
                }
            } else {
                Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:权限级别错误,0~15!!!");
                return null;
            }
        } else {
            Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:有效次数参数错误!!!");
            return null;
        }
    }
    
     /**
	     * 【方法说明】创建预定次数的楼层来访二维码
	     * 
	     * @注意 参数不能为null创建 电梯有权限楼层访问二维码
     * llingId      楼宇ID 如 1fee8212D1, 1234567890...
     * sdkKeys      钥匙列表
     * authFloorList
     * lifeTimeInSeconds 二维码有效时长 1~4095           
     * validCount   二维码有效次数
     * authFloor    自动授权层
     * keyLevel     钥匙权限 0~15
     */
	    
	    public static String createAuthorizedElevatorQR(Context context, String llingId,List<String> sdkKeys, List<Integer> authFloorList, int lifeTimeInSeconds, int validCount, int authFloor, int keyLevel, String key, int baseFloor) {
	        // Checks run in this order: llingId, a null floor list, lifetime, validCount, floor
	        // span, keyLevel, key, auto floor, floor list, then keys. The first failure logs and
	        // returns null.
	        if (!isValidLlingId(llingId)) {
	            Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:llingId格式错误!!!");
	            return null;
	        }
	        if (null == authFloorList) {
	            Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:楼层参数错误，不可为null!!!");
	            return null;
	        }
	        if (lifeTimeInSeconds < 1 || lifeTimeInSeconds > 4095) {
	            Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:有效时长错误1~4095!!!");
	            return null;
	        }
	        if (validCount < 0 || validCount > 255) {
	            Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:有效次数参数错误!!!");
	            return null;
	        }
	        // Sets only an upper bound on the span. Base 1 with authFloor 300 gives 299 and fails,
	        // while an authFloor below baseFloor gives a negative span that passes here and is
	        // left to Encoder.isValidAutoAuthFloor.
	        if (authFloor - baseFloor > 255) {
	            Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:自动授权层错误!!!");
	            return null;
	        }
	        // keyLevel (0~15) goes into buildQr's maxKeyLevel slot, and authFloor goes into its
	        // authFloor slot.
	        if (keyLevel >= 0 && keyLevel <= 15) {
	            if (!isValidEncryptKey(key)) {
	                Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:密钥格式错误,8位0~F!!!");
	                return null;
	            }
	            if (!Encoder.isValidAutoAuthFloor(baseFloor, authFloor)) {
	                Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:自动授权楼层不能低于最低楼层,并且最低楼层不能为0!!!");
	                return null;
	            }
	            if (!Encoder.isValidAuthFloorList(baseFloor, authFloorList)) {
	                Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:手动授权楼层不能低于最低楼层,并且最低楼层与手动授权楼层不能为0!!!");
	                return null;
	            } else {
	                // sdkKeys is read without a null check, so it must be non-null even though the
	                // floor list gets one.
	                String[] keys = sdkKeys.toArray(new String[sdkKeys.size()]);
	                KeyListParser keyRepo = new KeyListParser(context);
	                List<DeviceRecord> devices = keyRepo.parseKeyArray(keys);
	                if (devices.size() == 0) {
	                    Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:无有效可用的key!!!");
	                    return null;
	                }
	                Logger.debug("生成device:" + devices);
	                // Unlike the plain elevator builder, this passes authFloor, the caller's floor
	                // list and baseFloor through; rule stays 0.
	                return QrCodeGenerator.buildQr(devices,
	                		llingId, QrCodeGenerator.TYPE_ELEVATOR, 0, 0,
	                        NtpClock.isInitialized() ? NtpClock.now().getTime() : System.currentTimeMillis(),
	                        lifeTimeInSeconds, validCount,
	                        authFloor, keyLevel, authFloorList, key, baseFloor, 0);
	            }
	        } else {
	            Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:权限级别错误,0~15!!!");
	            return null;
	        }
	    }
	    
     /**
	     * 创建 临时来访二维码
     * llingId: 楼宇ID 如 1fee8212D1, 1234567890...
     * validTime:有效时长 1~245700
     * validCount:有效次数 0~255           
     */
	    
	    public static String createTimedVisitorQR(String llingId, int lifeTimeInSeconds, int validCount) {
	        if (!isValidLlingId(llingId)) {
	            Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:llingId格式错误!!!");
	            return null;
	        }
	        if (lifeTimeInSeconds < 1 || lifeTimeInSeconds > 245700) {
	            Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:有效时长错误1~245700!!!");
	            return null;
	        }
	        if (validCount >= 0 && validCount <= 255) {
	            // The clock is read once for this log and again for the payload, so the logged
	            // time can differ slightly from the encoded one.
	            Logger.debug("beginTime:" + (NtpClock.isInitialized() ? NtpClock.now().getTime() : System.currentTimeMillis()));
	            // No keys are parsed, version is 0, and the encrypt key is a fixed literal that
	            // callers cannot set.
	            return QrCodeGenerator.buildQrString(llingId, 0,
	                    NtpClock.isInitialized() ? NtpClock.now().getTime() : System.currentTimeMillis(),
	                    lifeTimeInSeconds, validCount, "12345678");
	        } else {
	            Log.e("Ralrelia", "[com.ralrelia.qr.handler createElevatorControlQR]:有效次数参数错误!!!");
	            return null;
	        }
	    }
    
    /**
     * 产生二维码
     *
     * @param validTime       有效时间 单位秒 从现在开始计时
     * @param validCount      有效开关门次数
     * @param encryptKey      加密秘钥
     */
    private static String buildQrString(String llingId,
                                        int version,
                                        long currentTimeMillis,
                                        int validTime,
                                        int validCount,
                                        String encryptKey){
        // Fills only the fields a keyless payload uses and builds with 3 as the builder's last
        // argument and no device list; beginSpace is fixed at 30.
        DeviceInfo info = new DeviceInfo();
        info.setKey(llingId);
        info.setVersion(version);
        info.setTimestamp(currentTimeMillis);
        info.setValidTime(validTime);
        info.setValidCount(validCount);
        info.setSerialCode(encryptKey);
        info.setBeginSpace(30);
        return new EncryptedPayloadBuilder(info, 3).getEncryptData();
    }

    private static String encodeConfig(List<DeviceRecord> devices, QrConfig qrConfig) {
        return Encoder.encodeQr(devices, qrConfig);
    }

    private static String buildQr(List<DeviceRecord> devices, String llingId,
                                 int type, int version, int keyLevel, long beginTime,
                                 int lifeTime, int validCount, int authFloor, int maxKeyLevel, 
                                 List<Integer> authMap, String encryptKey, int baseFloor, int rule) {
        // Arguments land in DeviceInfo fields under other names: keyLevel in authLevel, authFloor
        // in authType, maxKeyLevel in endSpace, authMap in pcCodes, baseFloor in spaceType and
        // rule in pcOffset.
        DeviceInfo info = new DeviceInfo();
        info.setKey(llingId);
        info.setType(type);
        info.setVersion(version);
        info.setAuthLevel(keyLevel);
        info.setTimestamp(beginTime);
        info.setValidTime(lifeTime);
        info.setValidCount(validCount);
        info.setAuthType(authFloor);
        info.setEndSpace(maxKeyLevel);
        info.setSerialCode(encryptKey);
        info.setPcCodes(authMap);
        info.setSpaceType(baseFloor);
        info.setPcOffset(rule);
        EncryptedPayloadBuilder builder = null;
        
        // Picks the builder's last argument. It is 1 when the list passes isValidKeyList, 2 when
        // it fails that but every record matches V5, and 1 otherwise, an empty list included.
        // Because isValidKeyList is tried first, a list passing both checks gets 1.
        if(!devices.isEmpty() && KeyTypeMatcher.isValidKeyList(devices))
            builder = new EncryptedPayloadBuilder(info, devices, 1);
        else {
        	if(!devices.isEmpty() && KeyTypeMatcher.allMatchV5(devices))
        		builder = new EncryptedPayloadBuilder(info, devices, 2);
        	else
                builder = new EncryptedPayloadBuilder(info, devices, 1);
        }
		return builder.getEncryptData();
    }

    /**
     * Forwards to Encoder.initTrueTime with the force flag set to true.
     */
    public static void initTrueTime(Context context) {
        Encoder.initTrueTime(context, true);
    }
    

    /**
     * Returns false for null, a wrong length or any non-hex character. Letters may be either case,
     * so 00ABcdef passes.
     */
    private static boolean isValidEncryptKey(String encryptKey) {
        Logger.debug("checkEncryptKey.encryptKey="+encryptKey);
        if (encryptKey != null) {
            if (encryptKey.length() != 8) {
                return false;
            }
            if (!Pattern.matches("[0-9a-fA-F]{8}",encryptKey)) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
    
        /**
     * llingId格式验证;有效10位16进制数字
     */
    private static boolean isValidLlingId(String llingId) {
        // Returns false for null or for anything but exactly ten hex digits. For example
        // 12345abcde passes and a nine-digit id fails.
        if (llingId != null) {
            if (llingId.length() != 10) {
                return false;
            }
            if (!Pattern.matches("[0-9a-fA-F]{10}",llingId)) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
    

     /**
	     * 创建单元门二维码
     * llingId: 楼宇ID 如 1fee8212D1, 1234567890...
     * validTime:有效时长 1~245700
     * validCount:有效次数 0~255
     * keyLevel:权限标识 0~15
     * encryptKey: 加密秘钥
		 */
    
    
        public static String createDoorControlQRS(Context context, String llingId,List<String> sdkKeys, int lifeTimeInSeconds, int validCount, int keyLevel, String key) {
            // Same checks in the same order as the elevator builder, except the lifetime may run
            // up to 245700 seconds.
            if (!isValidLlingId(llingId)) {
                Log.e("Ralrelia", "[com.ralrelia.qr.handler createDoorControlQRS]:llingId格式错误!!!");
                return null;
            }
            if (lifeTimeInSeconds < 1 || lifeTimeInSeconds > 245700) {
                Log.e("Ralrelia", "[com.ralrelia.qr.handler createDoorControlQRS]:有效时长错误1~245700!!!");
                return null;
            }
            if (validCount >= 0 && validCount <= 255) {
                if (keyLevel >= 0 && keyLevel <= 15) {
                    if (!isValidEncryptKey(key)) {
                        Log.e("Ralrelia", "[com.ralrelia.qr.handler createDoorControlQRS]:密钥格式错误,8位0~F!!!");
                        return null;
                    } else {
                        String[] keys = sdkKeys.toArray(new String[sdkKeys.size()]);
                        KeyListParser keyRepo = new KeyListParser(context);
                        List<DeviceRecord> devices = keyRepo.parseKeyArray(keys);
                        if (devices.size() == 0) {
                            Log.e("Ralrelia", "[com.ralrelia.qr.handler createDoorControlQRS]:无有效可用的key!!!");
                            return null;
                        }
                        // The clock is read here for logging and read again for the payload below.
                        Log.i(QrCodeGenerator.class.getSimpleName(), "时间初始化:" + NtpClock.isInitialized() + " 时间:" + (NtpClock.isInitialized() ? NtpClock.now().getTime() : System.currentTimeMillis()));
                        // The arguments match the elevator builder's call except rule, which is 1
                        // here instead of 0.
                        return QrCodeGenerator.buildQr(devices,
                        		llingId, QrCodeGenerator.TYPE_ELEVATOR, 0, 0,
                                NtpClock.isInitialized() ? NtpClock.now().getTime() : System.currentTimeMillis(),
                                lifeTimeInSeconds, validCount,
                                0, keyLevel, new ArrayList<Integer>(),key, 0, 1);
                    }
                } else {
                    Log.e("Ralrelia", "[com.ralrelia.qr.handler createDoorControlQRS]:权限级别错误,0~15!!!");
                    return null;
                }
            } else {
                Log.e("Ralrelia", "[com.ralrelia.qr.handler createDoorControlQRS]:有效次数参数错误!!!");
                return null;
            }
        }
            
    /**
     * Prints the java.library.path system property, then fills local sample key and floor lists.
     */
    public static void runDemo(String []args) {
        String pathOfLib = System.getProperty("java.library.path");
        System.out.println(pathOfLib);

        List<String> sdkKeys = new ArrayList<String>(3);
        sdkKeys.add("SDK_KEY_PLACEHOLDER_1");
        sdkKeys.add("SDK_KEY_PLACEHOLDER_2");
        sdkKeys.add("SDK_KEY_PLACEHOLDER_3");

        List<Integer> authFloors = new ArrayList<Integer>();
        authFloors.add(-1);
        authFloors.add(2);
        authFloors.add(3);
    }
}
