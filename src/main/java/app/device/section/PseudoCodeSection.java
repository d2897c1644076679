/*
 * Encodes the pseudo codes of version 4 devices as a sorted, delta-compressed hex list. Codes are
 * collected from the records, sorted ascending, written as differences from the previous code
 * starting at 0, and the result is prefixed with its own length.
 */
package app.device.section;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.device.model.DeviceRecord;
import app.device.model.Version4Device;
import app.door.protocol.Logger;
import app.truetime.Encoder;

/**
 * 伪编号区间
 * <p/>
 * <p/>
 */
public class PseudoCodeSection extends Section {

    private List<Integer> pcCodes;

    private int currentPc;

    private int previousPc = 0;

    private List<DeviceRecord> devices;

    private List<Version4Device> version4Devices;

    private int pcDelta;

    public PseudoCodeSection(List<DeviceRecord> devices) {

        this.devices = devices;
        version4Devices = new ArrayList<>();
        pcCodes = new ArrayList<>();
        for (DeviceRecord record : devices) {
            // Each record must be a Version4Device, or the cast throws ClassCastException.
            Version4Device device = (Version4Device) record;
            pcCodes.add(device.getPcCode());
            Logger.info("----------MF-----------LLingMDevice----:" + device.getPcCode());
        }

        StringBuilder pc = new StringBuilder();
        StringBuilder pcLength = new StringBuilder();
        // Sorting makes each delta non-negative; equal codes give a delta of 0.
        Collections.sort(pcCodes);
        for (int i = 0; i < pcCodes.size(); i++) {
            currentPc = pcCodes.get(i);
            pcDelta = currentPc - previousPc;
            String delta = Integer.toHexString(pcDelta);

            // Each entry is one hex digit holding the delta's hex length, followed by the delta in
            // lowercase hex. Codes 5, 20, 3 sort to 3, 5, 20, giving deltas 3, 2 and 15 and the
            // string "13121f".
            pcLength.append(Integer.toHexString(delta.length()));
            pcLength.append(delta);
            previousPc = currentPc;
        }
        Logger.info("----------MF-----------pcInfo:" + pcLength + "size:" + pcLength.length()
                + pcCodes);
        // The prefix is the entry string's length, 6 in that example, encoded with
        // Encoder.longToHex.
        pc.append(Encoder.longToHex(pcLength.length(), 3));
        pc.append(pcLength);
        Logger.info("----------MF-----------pseudoCode:" + pc + "size:" + pc.length());
        content = pc.toString();
        length = content.length();
    }

}
