/*
 * Builds comma-separated QR text from a door open request and encodes it with CodeUtil.encode.
 * createQr parses the request's keys, then picks the visitor layout if any parsed record lacks QR
 * support and the owner layout otherwise. Both layouts share the key field joined by '|', a start
 * time from the system clock and an end time that many seconds later. The owner layout also
 * carries the account id, a version label and a trailing timestamp.
 */
package app.qr;

import android.content.Context;

import app.door.protocol.KeyListParser;
import app.door.protocol.JsonHelper;
import app.door.protocol.Logger;
import app.door.protocol.OpenDoorProtocol;

import app.device.model.DeviceRecord;
import app.device.model.Version2Device;

import com.smart.ssm.util.CodeUtil;

import account.AccountInfo;

import device.opener.OpenRequest;

import java.util.List;
import java.util.UUID;

public class VisitorQrBuilder {

    Context context = null;
     KeyListParser keyRepository = null;
    JsonHelper jsonHelper ;
    AccountInfo accountInfo ;
    String deviceId ;

    public VisitorQrBuilder(Context context) {
        this.context = context;

        jsonHelper = JsonHelper.getInstance();
        accountInfo =  AccountInfo.getInstance(this.context);
        deviceId =  OpenDoorProtocol.getPackageName(context);
        keyRepository = new KeyListParser(context);
    }

    private String buildVisitorQr(List<DeviceRecord> keys, int vailedDuration){
        StringBuffer sb = new StringBuffer();
        sb.append(UUID.randomUUID().toString());
        sb.append(",");

        for(DeviceRecord deviceDesc : keys) {
        	// Every record must be a Version2Device, or this cast throws ClassCastException.
        	Version2Device v2Device = (Version2Device)deviceDesc;
        	Logger.debug("deviceDesc.getFid()="+v2Device.getFid());
            // Each id is followed by '|', so the key field ends with a trailing '|'.
            sb.append(v2Device.getFid());
            sb.append("|");
        }
        sb.append(",");

        long current = System.currentTimeMillis();

        sb.append(current);
        sb.append(",");

        // The 1000L keeps the product in long arithmetic; 300 seconds from time T gives T +
        // 300000.
        sb.append(current + vailedDuration * 1000L);
        sb.append(",");

        sb.append("1"); // vaild count 次数
        sb.append(",");

        sb.append("0"); // vaile floor 楼层
        sb.append(",");

        sb.append("0|"); //该二维码是否可以开小区 1是|  0否
        Logger.debug("getVisitorQR:" + sb.toString());
        return CodeUtil.encode(sb.toString()) ;
    }

    private String buildOwnerQr(List<DeviceRecord> keys, String[] accounts, int vailedDuration){
        StringBuffer sb = new StringBuffer();
        // The first field is the account's fid rather than a random UUID, and keys are written by
        // serial code with no cast.
        sb.append(accountInfo.getAccountFid());
        sb.append(",");

        for(DeviceRecord desc : keys) {
        	sb.append(desc.getSnCode());
            sb.append("|");
        }
        sb.append(",");

        long current = System.currentTimeMillis();
        sb.append(current);
        sb.append(",");

        sb.append(current + vailedDuration * 1000L);
        sb.append(",");

        // The count here is fixed at 3, against 1 in the visitor layout.
        sb.append("3"); // vaild count 次数
        sb.append(",");

        sb.append("0"); // vaile floor 楼层
        sb.append(",");

        sb.append("0|"); //该二维码是否可以开小区 1是|  0否
        sb.append(",");

        sb.append("V1.2");
        sb.append(",");

        sb.append("01");
        sb.append(",");

        sb.append(current);
        Logger.debug("getOwnerQR:" + sb.toString());

        return CodeUtil.encode(sb.toString());
    }

    public String createQr(OpenRequest openRequest, int vailedDuration) {
        // An empty device list leaves isVisitor false, so the owner layout is built with an empty
        // key field.
        List<DeviceRecord> devices = keyRepository.parseKeyArrayLogged(openRequest.getOpenKeys(), true);

        boolean isVisitor = false;

        for(DeviceRecord deviceDesc : devices) {
            if(!deviceDesc.hasSupportQRCode()) {
                // 有一条不符合要求，按照最糟糕的（访客）轮询
                isVisitor = true;
                break;
            }
        }

        if(isVisitor) {
            return buildVisitorQr(devices, vailedDuration);
        } else {
            return buildOwnerQr(devices, openRequest.getAccounts(), vailedDuration);
        }
    }
}
