/*
 * Static helpers for the door protocol: building the JSON open report, sending broadcasts,
 * checking a reply, and building command bytes, partly through the native JniOpenDoorProtocol.
 * buildProtocolMsg relies on encodeHexId for its ID bytes and on ChecksumUtil for its last byte.
 * buildOpenDoorCmd hands a time-stamped key to native code. No method keeps state between calls.
 */
package app.door.protocol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.izhihuicheng.ddkm.protocol.JniOpenDoorProtocol;
import com.izhihuicheng.ddkm.protocol.OpenDoorResult;

import report.OpenRecord;
import report.OpenRecordReporter;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开门加密，添加eam log，ll协议
 */
public class OpenDoorProtocol {

    public static String getPackageName(Context context) {
        // A null context gives null instead of failing.
        if (context != null) {
            return context.getPackageName();
        }
        return null;
    }

    /**
     * 生成json格式的请求。
     *
     * @param snCode     钥匙sn
     * @param openType   开门类型
     * @param openResult 开门结果
     */
    public static JSONObject buildOpenRequest(String snCode, int openType, int openResult) {
        // The result nests every field under requestParam, as in
        // {"requestParam":{"mobileType":2,...}}.
        JSONObject requestParam = new JSONObject();
        JSONObject request = new JSONObject();

        OpenRecord record = new OpenRecord();
        OpenRecordReporter reporter = new OpenRecordReporter();
        //设置key
        record.setSnCode(snCode);
        //设置手机类型，Android是2
        record.setMobileType(2);
        //设置手机型号。
        record.setModel(DeviceInfo.getModel());
        //设置开门方式。
        record.setOpenType(openType);
        //设置开门时间。
        record.setOpenTime(System.currentTimeMillis());
        //设置sdk版本。
        record.setSdkVersion("5.3.3");
        //设置系统版本,如：4.3
        record.setSystemVersion(DeviceInfo.getOsVersion());
        //设置开门结果。
        record.setOpenResult(openResult);

        // The reporter receives the record, but only the JSON built below is returned.
        reporter.setOpenRecord(record);
        try {
            requestParam.put("mobileType", record.getMobileType());
            requestParam.put("openType", record.getOpenType());
            requestParam.put("openResult", record.getOpenResult());
            requestParam.put("sdkVersion", record.getSdkVersion());
            requestParam.put("model", record.getModel());
            requestParam.put("systemVersion", record.getSystemVersion());
            requestParam.put("deviceCode", record.getSnCode());
            requestParam.put("openTime", record.getOpenTime());
            request.put("requestParam", requestParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.info("日志:" + request.toString());
        return request;
    }

    /**
     * 发送广播的通用方法.
     *
     * @param action:广播action
     * @param bundle:广播消息
     */
    public static void sendBroadcast(Context context, String action, Bundle bundle) {
        Intent i = new Intent(action);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        // context must be non-null; a null bundle just sends the action without extras.
        context.sendBroadcast(i);
    }

    /**
     * 返回数据是否是开门返回.
     *
     * @param fid:功能ID
     * @param bytes:返回数据
     */
    public static boolean isOpenSuccess(String fid, byte[] bytes) {
        boolean isSuccess = false;
        Logger.error("返回结果:" + (bytes == null));
        if (bytes == null) {
            return false;
        } else {
            for (int i = 0, length = bytes.length; i < length; i++) {
                // Masking with 0xff keeps each byte unsigned, so -1 logs as ff rather than
                // ffffffff.
                Logger.info("isOpenSuccess:" + Integer.toHexString(bytes[i] & 0xff));
            }
        }

        //返回数据不为空即视为成功，以下结果解析不会执行
        if (bytes != null) {
            return true;
        }
        OpenDoorResult result = JniOpenDoorProtocol.HandlerCMD(bytes, bytes.length);
        Logger.info("AppReceiver:fid=" + result.getFid());
        Logger.info("AppReceiver:result=" + result.getResult());
        if (result.getResult() == 0)
            isSuccess = true;
        return isSuccess;
    }

    /**
     * 开门协议封装,jni处理
     *
     * @param key 密钥
     */
    public static byte[] buildOpenDoorCmd(String key) {

        byte[] buildOpenDoorCMDBuffer = new byte[512];
        int pbSrc_len = 0;
        // Appending the current time in milliseconds makes the input differ on each call; getBytes
        // uses the platform default charset.
        String valuesTemp = key + System.currentTimeMillis();

        byte[] pbSrc = valuesTemp.getBytes();
        pbSrc_len = pbSrc.length;

        // Native code fills the 512-byte buffer and returns the byte count. Only that many bytes
        // are copied out, and a count of 0 or below gives null.
        int result = JniOpenDoorProtocol.BulidOpenDoorCMD(pbSrc, pbSrc_len,
                buildOpenDoorCMDBuffer);
        if (result > 0) {
            byte[] protocoData = new byte[result];
            System.arraycopy(buildOpenDoorCMDBuffer, 0, protocoData, 0, result);
            return protocoData;
        }
        return null;
    }

    /**
     * 组装消息。这里是手读钥匙的封装。
     *
     * @param key 手读钥匙
     */
    public static byte[] buildKeyCmd(String key) {
        byte[] cmd = null;
        // Only 13-character keys are encoded; anything else returns null.
        if (!TextUtils.isEmpty(key) && key.length() == 13) {
            cmd = new byte[13];
            // The first byte is 0x11, and each later byte is the key's next character plus its
            // 1-based position. For key X123456789012, cmd[1] is '1'+1 = 0x32 and cmd[12] is
            // '2'+12 = 0x3E.
            cmd[0] = (byte) Integer.parseInt("11", 16);
            key = key.substring(1);
            char[] sns = key.toCharArray();
            for (int i = 0; i < key.length(); i++) {
                cmd[i + 1] = (byte) sns[i];
                cmd[i + 1] = (byte) (sns[i] + (i + 1));
            }
        }
        return cmd;
    }

    //将十进制编号转为十六进制后编码成5字节数组，不足左侧补0
    public static byte[] encodeHexId(String osn) {
        // Integer.parseInt throws NumberFormatException on non-decimal text. Trace for 300: hex
        // 12c has odd length, so it is padded to 012c, which gives bytes 0x01 0x2C, right-aligned
        // to {0,0,0,0x01,0x2C}.
        String hexString = Integer.toHexString(Integer.parseInt(osn));

        int hexStringLastBit;
        int arrayLenth;
        if (hexString.length() % 2 == 0) {
            hexStringLastBit = 1;
            arrayLenth = hexString.length() / 2;
        } else {
            hexStringLastBit = 0;
            arrayLenth = hexString.length() / 2 + 1;
        }
        byte[] hexArray = new byte[5];
        byte[] secondCmdArray = new byte[arrayLenth];
        Arrays.fill(hexArray, (byte) 0);

        if (hexStringLastBit == 0) {
            hexString = "0" + hexString;
        }
        for (int index = 0; index < secondCmdArray.length; index++) {
            secondCmdArray[index] = (byte) Integer.parseInt(
                    hexString.substring(index * 2, (index + 1) * 2), 16);
        }

        // An int gives at most 8 hex digits, so the array holds at most 4 bytes; negative input
        // such as -1 gives ffffffff and {0,0xFF,0xFF,0xFF,0xFF}.
        if (secondCmdArray.length < hexArray.length) {
            System.arraycopy(secondCmdArray, 0, hexArray,
                    hexArray.length - secondCmdArray.length,
                    secondCmdArray.length);
        } else {
            System.arraycopy(secondCmdArray, 0, hexArray, 0, hexArray.length);
        }
        return hexArray;
    }

    /**
     * 组装消息,协议组装
     */
    public static byte[] buildProtocolMsg(String osn) {
        Logger.info("组装消息");
        byte[] startSign = "ATC".getBytes();
        byte[] checkSum = new byte[7];

        byte[] msgBody = new byte[8];
        byte[] snByte = encodeHexId(osn);
        // Body layout: byte 0 is 0x01, byte 1 the function number 0x05, bytes 2 to 6 the encoded
        // ID, and byte 7 the XOR of bytes 0 to 6.
        msgBody[0] = 0x01;
        //功能号
        msgBody[1] = (byte) Integer.parseInt("05", 16);
        int index = 0;
        System.arraycopy(snByte, index, msgBody, 2, snByte.length);
        System.arraycopy(msgBody, index, checkSum, index, checkSum.length);
        // For ID 300 the first seven bytes are 01 05 00 00 00 01 2C and the check byte is 0x29.
        // The returned array is the body alone.
        msgBody[7] = ChecksumUtil.xorChecksum(checkSum);
        return msgBody;
    }

    /**
     * key 字符格式校验，非空且只包含数字、字母时返回true。
     */
    public static boolean isV3Key(String key) {
        Logger.info("isV3Key:" + key);
        // This check is needed because the pattern's * would also match an empty string.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        Pattern p = Pattern.compile("^([0-9a-zA-Z]*)$");
        Matcher m = p.matcher(key);
        return m.matches();
    }
}
