/*
 * Builds the easy-ID section from version 4 records. Encoder.toEasyIds turns the list into an ID
 * string, Encoder.encodeEasyIds encodes that string, and the result becomes content, with length
 * set to its size.
 */
package app.device.section;

import java.util.ArrayList;
import java.util.List;

import app.device.model.DeviceRecord;
import app.device.model.Version4Device;
import app.door.protocol.Logger;
import app.truetime.Encoder;

/**
 * 易用管理号
 * <p/>
 * <p/>
 */
public class EasyIdSection extends Section {

    public EasyIdSection(List<DeviceRecord> deviceRecordList) {

        List<Version4Device> list = new ArrayList<>();
        for (DeviceRecord record : deviceRecordList) {
            // Every record must be a Version4Device; any other subclass throws ClassCastException.
            Version4Device v4 = (Version4Device) record;
            list.add(v4);
        }
        String ids = Encoder.toEasyIds(list);
        Logger.debug("----------MF-----------easyId:" + ids + " size:" + ids.length());
        String easyIds = Encoder.encodeEasyIds(ids);
        Logger.debug("----------MF-----------easyIds:" + easyIds + " size:" + easyIds.length());
        content = easyIds;
        length = content.length();
    }
}
