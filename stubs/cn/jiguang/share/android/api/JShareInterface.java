// Stand-in for the JiGuang share SDK (cn.jiguang.share.android.api.JShareInterface).
package cn.jiguang.share.android.api;

import android.content.Context;

/**
 * No share client is reachable from the stand-in: every share is reported back to the listener
 * as cancelled, nothing is delivered.
 */
public class JShareInterface {
    /** The share action, as reported to the listener. */
    private static final int ACTION_SHARE = 1;

    private JShareInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * Every share reports a cancel here and nothing is sent, whereas JiGuang's share hands the
     * content to the named platform.
     */
    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onCancel(new Platform(), ACTION_SHARE);
        }
    }
}
