package app.door.protocol;

import android.os.Build;

/**
 * 获取设备信息。类中定义几个静态方法，用来获取日志所必要的信息。
 *
 */
public class DeviceInfo {

    /**
     * 获取系统版本信息。
     *
     * @return 系统版本
     */
    public static String getOsVersion() {
        // These Build values feed the open-record log fields systemVersion and model.
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机设备的型号
     *
     * @return 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机设备的品牌。
     *
     * @return 手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }
}
