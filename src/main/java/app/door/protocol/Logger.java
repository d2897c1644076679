/*
 * Thin wrappers over android.util.Log. Each level has a one-argument form that forwards to the
 * two-argument form with the default tag. Every message passes through String.valueOf, so a null
 * message is logged as the text null. log writes at verbose level.
 */
package app.door.protocol;

import android.util.Log;

/**
 * 门禁库日志，未指定标签时使用默认标签。
 */
public class Logger {

    private static final String TAG = "Doorlink";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
