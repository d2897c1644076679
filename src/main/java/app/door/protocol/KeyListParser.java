/*
 * Turns key strings, or key IDs with their values, into DeviceRecord objects through the shared
 * DeviceFactory, and drops any key that yields no record. parseKeys and parseKeyArray sort the
 * result by MAC through KeyListSorter. parseKeyMap and parseKeyArrayLogged keep iteration order
 * and, when asked, broadcast each rejected key under an action built from the package name.
 * isValidKeyMap is a static pre-check of the value lengths in a request.
 */
package app.door.protocol;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.device.model.DeviceRecord;
import com.izhihuicheng.api.lling.exception.KeyFormatException;
import com.ralrelia.device.key.DeviceFactory;
import device.opener.OpenRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 根据不同的需求对key进行分析，包含key合法性的验证以及处理，并区分是否进行错误的广播。
 */
public class KeyListParser {

    private Context context = null;
    private DeviceFactory deviceFactory = null;
    /**
     * Cached once, so each error broadcast action is this package name followed by a suffix.
     */
    private String packageName = null;

    public KeyListParser(Context context) {
        this.context = context;
        deviceFactory = DeviceFactory.getInstance();
        packageName = OpenDoorProtocol.getPackageName(context);
    }

    /**
     * 发送key相关的广播。
     *
     * @param action 广播action后缀
     * @param value  出错的key
     */
    private void sendKeyBroadcast(String action, String value) {
        Bundle bundle = new Bundle();
        // The rejected key travels in the extra OPEN_KEY, and the action becomes the package name
        // followed by a suffix such as .act.LLING_KEY_FORMAT_ERROR.
        bundle.putString("OPEN_KEY", value);
        OpenDoorProtocol.sendBroadcast(context, packageName + action, bundle);
    }

    /**
     * 检查请求中每个key对应的值是否都是12位。
     */
    public static boolean isValidKeyMap(OpenRequest request) {
        // A null map fails at once, while an empty map skips the loop and yields true.
        if (request.getKeyMap() == null) {
            return false;
        }

        Map<String, String> map = request.getKeyMap();
        List<String> list = new ArrayList<String>(map.keySet());
        for (String key : list) {
            // A value of 11 or 13 characters rejects the whole request, just as a null or empty
            // one does.
            if (TextUtils.isEmpty(map.get(key)) || map.get(key).length() != 12) {
                return false;
            }
        }
        return true;
    }

    /**
     * 分析key
     */
    public List<DeviceRecord> parseKeys(List<String> keyList) {
        List<DeviceRecord> deviceList = new ArrayList<DeviceRecord>();
        for (String key : keyList) {
            try {
                // A null result and a KeyFormatException both just skip the key, so the list can
                // be shorter than the input.
                DeviceRecord device = deviceFactory.createDevice(key);
                if (device != null) {
                    deviceList.add(device);
                }
            } catch (KeyFormatException e) {
                e.printStackTrace();
            }
        }
        // Sorts in place, ascending by the MAC value KeyListSorter reads from each record.
        KeyListSorter.sort(deviceList);
        return deviceList;
    }

    /**
     * 分析key及其对应的值
     */
    public List<DeviceRecord> parseKeyMap(Map<String, String> keyMap, boolean isLoggable) {
        List<DeviceRecord> deviceList = new ArrayList<DeviceRecord>();
        List<String> keyIdList = new ArrayList<String>(keyMap.keySet());
        for (String key : keyIdList) {
            try {
                // The map key is the ID and its value the key data. Output order follows the key
                // set iteration, since this method does not sort.
                DeviceRecord device = deviceFactory.createDeviceWithId(key, keyMap.get(key));
                if (device != null) {
                    if (device != null) {
                        deviceList.add(device);
                    }
                }
            } catch (KeyFormatException e) {
                e.printStackTrace();
                // The broadcast is sent only when isLoggable is true; otherwise a bad key is
                // dropped with just its stack trace printed.
                if (isLoggable) {
                    sendKeyBroadcast(".act.LLING_KEY_FORMAT_ERROR", key);
                }
            }
        }
        return deviceList;
    }

    /**
     * 分析key数组并排序
     */
    public List<DeviceRecord> parseKeyArray(String[] keyArray) {
        List<DeviceRecord> deviceList = new ArrayList<DeviceRecord>();
        for (String key : keyArray) {
            try {
                DeviceRecord device = deviceFactory.createDevice(key);
                if (device != null) {
                    deviceList.add(device);
                }
            } catch (KeyFormatException e) {
                e.printStackTrace();
            }
        }
        KeyListSorter.sort(deviceList);
        return deviceList;
    }

    /**
     * 分析key数组，格式错误时可发送广播
     */
    public List<DeviceRecord> parseKeyArrayLogged(String[] keyArray, boolean isLoggable) {
        List<DeviceRecord> deviceList = new ArrayList<DeviceRecord>();
        DeviceRecord device = null;
        for (String key : keyArray) {
            try {
                device = deviceFactory.createDevice(key);
                if (device != null) {
                    if (device != null) {
                        deviceList.add(device);
                    }
                }
            } catch (KeyFormatException e) {
                e.printStackTrace();
                if (isLoggable) {
                    sendKeyBroadcast(".act.LLING_KEY_FORMAT_ERROR", key);
                }
            }
        }
        return deviceList;
    }

}
