/*
 * The message is the parser's simple class name, a colon, then the text; a null parser throws.
 */
package com.ralrelia.device.key;

/**
 * 序列号解析失败。
 */
public class ParseException extends Exception {

    public ParseException(SeriCodeParser parser, String msg) {
        super(parser.getClass().getSimpleName() + ":" + msg);
    }
}
