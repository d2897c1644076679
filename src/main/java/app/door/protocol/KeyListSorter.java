/*
 * Orders device records by MAC address, read as a hex number. It uses an in-place randomized
 * quicksort that splits each range into smaller, equal and larger parts around a pivot.
 */
package app.door.protocol;

import android.text.TextUtils;

import app.device.model.DeviceRecord;

import java.util.List;

/**
 * 密钥排序 这里以MAC地址由小到大的顺序进行排序。
 *
 */
public class KeyListSorter {

    /**
     * 将String转成long类型数。实际为mac将String转成long类型数。MAC地址采用6组数据，通过冒号（：）分割。
     */
    public static long parseMacToLong(DeviceRecord record) {
        String intString = "";
        if (!TextUtils.isEmpty(record.getMac())) {
            if (record.getMac().contains(":")) {
                String[] macStr = record.getMac().split(":");
                for (String str : macStr) {
                    intString += str;
                }
            }
        }
        // The colon groups are joined and read as base 16, so 01:02:03:04:05:06 gives
        // 0x010203040506. An empty MAC, one without colons, or one that fails to parse all give 0,
        // so such records sort to the front.
        if (!TextUtils.isEmpty(intString)) {
            try {
                return Long.parseLong(intString, 16);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 密钥排序，采用随机选取基准的快速排序。
     */
    public static void sort(List<DeviceRecord> deviceList) {
        if (null == deviceList)
            return;
        if (deviceList.size() < 2) {
            return;
        }
        quickSort(deviceList, 0, deviceList.size() - 1);
    }

    /**
     * 快速排序，这里采用了随机数优化。
     *
     * @param list  原列表
     * @param start 开始
     * @param end   结束
     */
    public static void quickSort(List<DeviceRecord> list, int start, int end) {
        if (start < end) {
            // Picks a random index in start..end and moves it to end, because partition uses the
            // last element as its pivot.
            int stochastic = (int) (Math.random() * (end - start + 1)) + start;
            swap(list, stochastic, end);
            int[] mid = partition(list, start, end);
            // Only the parts below and above the equal run recurse, so repeated MAC values are not
            // compared again.
            quickSort(list, start, mid[0] - 1);
            quickSort(list, mid[1] + 1, end);
        }
    }

    /**
     * 重新分组，以末尾元素为基准分为小于、等于、大于三段。
     *
     * @param deviceList 原列表
     * @param start      开始
     * @param end        结束
     * @return 等于基准的区间的起止下标
     */
    public static int[] partition(List<DeviceRecord> deviceList, int start, int end) {
        int smallEnd = start - 1;
        // Invariant: start..smallEnd is smaller than the pivot, smallEnd+1..start-1 is equal, and
        // bigStart..end-1 is larger. Trace for MAC values [3,1,2]: 3 moves behind bigStart, 1
        // joins the small part, and the final pivot swap gives [1,2,3] and returns {1,1}.
        int bigStart = end;

        while (start < bigStart) {
            if (parseMacToLong(deviceList.get(start)) < parseMacToLong(deviceList.get(end))) {
                smallEnd++;
                swap(deviceList, smallEnd, start);
                start++;
            } else if (parseMacToLong(deviceList.get(start)) > parseMacToLong(deviceList.get(end))) {
                bigStart--;
                // start is not advanced here, because the element swapped in from bigStart has not
                // been checked yet.
                swap(deviceList, bigStart, start);
            } else {
                start++;
            }

        }
        swap(deviceList, bigStart, end);
        return new int[]{smallEnd + 1, bigStart};
    }

    /**
     * 交换。
     */
    public static void swap(List<DeviceRecord> deviceList, int start, int end) {
        DeviceRecord temp = deviceList.get(start);
        deviceList.set(start, deviceList.get(end));
        deviceList.set(end, temp);
    }
}
