// Stand-in for the door SDK's key format exception.
package com.izhihuicheng.api.lling.exception;

public class KeyFormatException extends RuntimeException {

    public KeyFormatException(String msg) {
        super(msg);
    }
}
