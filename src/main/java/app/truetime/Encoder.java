/*
 * Static helpers that build QR payload sections: padded hex, floor bitmaps with a length prefix,
 * per-device ids and time remainders, plus validation of floor settings. encodeQr checks its
 * config ranges, takes the current time from NtpClock when available, and hands a filled
 * DeviceInfo to EncryptedPayloadBuilder. initTrueTime starts the time-sync task on a background
 * thread.
 */
package app.truetime;

import android.content.Context;
import android.util.Log;

import com.izhihuicheng.api.lling.utils.ntp.NtpClock;

import app.device.model.DeviceInfo;
import app.device.model.DeviceRecord;
import app.device.model.Version4Device;
import app.device.section.EncryptedPayloadBuilder;
import app.qr.QrConfig;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 二维码区段编码工具：定长十六进制、楼层位图、时间余量，以及网络校时的启动。
 */
public class Encoder {

    /**
     * 十六进制，左侧补0到 len 位，超长不截断。
     */
    public static String longToHex(long value, int len) {
        StringBuilder sb = new StringBuilder(Long.toHexString(value));
        // For example, longToHex(255, 4) gives "ff" padded to "00ff". A longer value such as
        // 0x12345 with len 3 stays "12345", and negative values give the 16-digit two's-complement
        // form.
        while (sb.length() < len) {
            sb.insert(0, "0");
        }
        return sb.toString();
    }

    /**
     * 有效期起点按天偏移。
     */
    public static Date offsetDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The addition rolls over into months and years, and a negative days value moves the date
        // back.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * 开始时间（毫秒）截到分钟后余下的秒数。
     */
    public static int toBeginSpace(long timeMillis) {
        // For example, 125500 ms is 125 s, which leaves 5.
        return (int) (timeMillis / 1000 % 60);
    }

    /**
     * 时长换成上一级单位后余下的部分（分钟余秒、小时余分）。
     */
    public static int toEndSpace(int duration) {
        // For example, 150 gives 30.
        return duration % 60;
    }

    /**
     * 自动授权层相对最低楼层的层差。
     */
    public static int toAutoFlag(int authFloor, int baseFloor) {
        return authFloor - baseFloor;
    }

    /**
     * 楼层位图：第 i 位为1表示 baseFloor + i 层有权限。
     */
    public static String toFloorBits(List<Integer> floors, int baseFloor) {
        // max starts at -1, so an empty list, or one with every floor below base, gives a
        // zero-length array and an empty string.
        int max = -1;
        for (Integer floor : floors) {
            max = Math.max(max, floor - baseFloor);
        }
        char[] bits = new char[max + 1];
        Arrays.fill(bits, '0');
        // For example, floors [3, 5] with base 2 give offsets 1 and 3, so the result is "0101".
        // Floors below base are skipped.
        for (Integer floor : floors) {
            if (floor - baseFloor >= 0) {
                bits[floor - baseFloor] = '1';
            }
        }
        return new String(bits);
    }

    /**
     * 位图每4位一个十六进制字符，前面加3位十六进制的字符数。
     */
    public static String toStoryAuth(String floorBits) {
        StringBuilder bits = new StringBuilder(floorBits);
        // Pads on the right to a multiple of 4. "01011" becomes "01010000", which yields "5" then
        // "0", so the result is "002" + "50" = "00250". An empty input gives "000".
        while (bits.length() % 4 != 0) {
            bits.append('0');
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bits.length(); i += 4) {
            hex.append(Integer.toHexString(Integer.parseInt(bits.substring(i, i + 4), 2)));
        }
        return longToHex(hex.length(), 3) + hex;
    }

    /**
     * 最低楼层不能为0，自动授权层不能低于最低楼层。
     */
    public static boolean isValidAutoAuthFloor(int baseFloor, int authFloor) {
        // A zero base floor is rejected whatever the auth floor is.
        return baseFloor != 0 && authFloor >= baseFloor;
    }

    /**
     * 手动授权楼层不能为0，也不能低于最低楼层（最低楼层不能为0）。
     */
    public static boolean isValidAuthFloorList(int baseFloor, List<Integer> floors) {
        if (baseFloor == 0) {
            return false;
        }
        for (Integer floor : floors) {
            // The null test comes first, so the later comparisons never unbox null. An empty list
            // with a nonzero base passes.
            if (floor == null || floor == 0 || floor < baseFloor) {
                return false;
            }
        }
        return true;
    }

    /**
     * 每台设备：通道1位 + 伪编号4位（十六进制）。
     */
    public static String toEasyIds(List<Version4Device> devices) {
        StringBuilder sb = new StringBuilder();
        for (Version4Device device : devices) {
            // For example, channel 1 and pcCode 0x2a give "1" + "002a" = "1002a". Larger values
            // widen the field because longToHex never truncates.
            sb.append(longToHex(device.getChannel(), 1)).append(longToHex(device.getPcCode(), 4));
        }
        return sb.toString();
    }

    /**
     * 简易段：3位十六进制长度 + 内容。
     */
    public static String encodeEasyIds(String easyIds) {
        // The length counts characters. Two devices give 10 characters, so the prefix is "00a".
        return longToHex(easyIds.length(), 3) + easyIds;
    }

    /**
     * 多功能屏二维码。
     */
    public static String encodeQr(List<DeviceRecord> devices, QrConfig config) {
        String key = config.getEncryptKey();
        String llingId = config.getLlingId();
        // llingId and key must be exactly 10 and 8 hex digits, validCount must be 0 to 255 and
        // validTime 1 to 0xFFFFF. Any failure logs and returns null, so callers must handle null.
        if (llingId == null || !llingId.matches("[0-9a-fA-F]{10}") || config.getValidCount() < 0
                || config.getValidCount() > 255 || config.getValidTime() < 1
                || config.getValidTime() > 0xFFFFF || key == null || !key.matches("[0-9a-fA-F]{8}")) {
            Log.e("Ralrelia", "[com.ralrelia.qr.handler createMfDoorControlQR]:参数错误!!!");
            return null;
        }
        // Falls back to the device clock until NtpClock reports that it is initialized. The same
        // instant is used for both the device time and the timestamp below.
        long now = NtpClock.isInitialized() ? NtpClock.now().getTime() : System.currentTimeMillis();
        DeviceInfo info = new DeviceInfo();
        info.setKey(llingId);
        info.setPcCode(config.getQrType());
        info.setVersion(config.getUserType());
        info.setDeviceTime(now);
        info.setTimestamp(now);
        info.setValidTime(config.getValidTime());
        info.setValidCount(config.getValidCount());
        info.setAuthType(config.getAuthFloor());
        info.setPcCodes(config.getAuthFloorList());
        info.setSpaceType(config.getBaseFloor());
        info.setSerialCode(key);
        return new EncryptedPayloadBuilder(info, devices, 6).getEncryptData();
    }

    public static void initTrueTime(Context context, boolean force) {
        // Returns at once and starts a new thread on every call.
        new Thread(new TrueTimeSyncTask(context, force), "THREAD_TRUETIME").start();
    }
}
