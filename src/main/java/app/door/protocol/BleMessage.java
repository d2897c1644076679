/*
 * Holds one parsed protocol item (head, command ID, body length, body and checksum) as values set
 * once in the constructor. Only the head, ID and body have getters; the length and checksum show
 * up only in toString.
 */
package app.door.protocol;

import java.util.Arrays;

/**
 * 单个item包含Msg头、Msg ID、Msg body、Msg 校验和;连续传输状态下满足以上条件才算是一个可识别的钥匙协议包。
 *
 */
public class BleMessage {
    private String msgHead;//Msg Head 标记具体协议。
    private byte msgId;//Msg ID 标记具体的命令如认证命令，手读钥匙命令，开门命令等
    private byte msgBodyLen;//Msg Body Len 标记Msg body的长度。
    private byte[] msgBody;
    private byte msgCheckCode;//Msg 校验和

    public BleMessage(String msgHead, byte msgId, byte msgBodyLen, byte[] msgBody, byte msgCheckCode) {
        this.msgHead = msgHead;
        this.msgId = msgId;
        this.msgBodyLen = msgBodyLen;
        // The array is kept as passed, and getMsgBody returns that same reference, so later
        // changes by the caller are seen here.
        this.msgBody = msgBody;
        this.msgCheckCode = msgCheckCode;
    }

    public String getMsgHead() {
        return msgHead;
    }

    public byte getMsgId() {
        return msgId;
    }

    public byte[] getMsgBody() {
        return msgBody;
    }

    @Override
    public String toString() {
        return "BLEMessage{" +
                "msgHead='" + msgHead + '\'' +
                ", msgID=" + msgId +
                ", msgBodyLen=" + msgBodyLen +
                ", msgBody=" + Arrays.toString(msgBody) +
                ", msgCheckCode=" + msgCheckCode +
                '}';
    }
}
