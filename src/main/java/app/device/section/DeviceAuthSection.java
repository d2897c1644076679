/*
 * Encodes which devices a key authorizes as differences between each device serial and a random
 * serial. Both serials are cut to their last 12 hex characters, and each distinct, non-zero
 * difference is written once as a length-prefixed hex entry. The whole list is then prefixed with
 * its total length and stored as content.
 */
package app.device.section;

import java.util.ArrayList;
import java.util.List;

import app.device.model.DeviceRecord;
import app.door.protocol.Logger;
import app.truetime.Encoder;

/**
 * Content运算时的机台授权区段
 */
public class DeviceAuthSection extends Section {

    private String randomSn;

    private List<String> snList;

    private StringBuilder snContent;

    private String sectionLength;// 区段长度

    public DeviceAuthSection(String randomSn, List<DeviceRecord> devices) {
        Logger.debug("DeviceAuthSection devices.size=" + devices.size());
        int snLength = randomSn.length();
        // randomSn and every device snCode must have at least 12 characters, or substring throws.
        this.randomSn = randomSn.substring(snLength - 12);
        this.snList = new ArrayList<String>();
        for (DeviceRecord deviceRecord : devices) {
            String currentSn = deviceRecord.getSnCode();
            int currentLength = currentSn.length();
            snList.add(currentSn.substring(currentLength - 12));
        }

        snContent = new StringBuilder();
        String numberHead = "";
        long diff = 0;
        // snIntList 用来装计算好的 sn 差值，因为差值会有重复，所以用这个名单先确认下是否重复了，没重复的才放进去
        List<Long> snIntList = new ArrayList<Long>();
        Logger.debug("Random SN=" + this.randomSn);
        for (String sn : snList) {

            Logger.debug("** SN=" + sn);
            // Twelve hex digits are at most 48 bits, so the difference always fits in a long.
            // Example: a random serial ending ...010 and a device serial ending ...015 give 5; a
            // device serial ending ...00C gives -4.
            diff = Long.parseLong(sn, 16) - Long.parseLong(this.randomSn, 16);

            if (diff == 0) {
                continue;
            } else if (diff < 0) {
                // A negative difference gets an extra leading "0" before the hex of its absolute
                // value, so the entry for -4 differs from the entry for 4.
                numberHead = "0";// 表正负的一个位元
            } else {
                numberHead = "";
            }
            // A device whose serial equals the random serial was already skipped above; here, a
            // repeated difference is written only once.
            if (!snIntList.contains(diff)) {// 不存在才把差值放进去
                snIntList.add(diff);
                // 取得差值的16进制值
                String hex = numberHead + Encoder.longToHex(Math.abs(diff), 1);
                snContent.append(Encoder.longToHex(hex.length(), 1) + hex);
            }
            numberHead = "";

        }

        // snContent塞整个字串长度
        sectionLength = Encoder.longToHex(snContent.toString().length(), 3);
        // 將content設為自己裝的內容（自己的長度區段加上 snContent）
        this.content = sectionLength + snContent.toString();
        Logger.debug("DeviceAuthSection.content=" + content);

    }

}
