/*
 * Reads the service address and channel from string resources, the app id from preferences, and
 * hands out folder paths under the app's private files directory.
 */
package thwy.cust.android.app;

import java.io.File;

import thwy.cust.android.R;

/**
 * 应用配置: the service address, the build's channel and the app's file folders.
 */
public class AppConfig {

    public static String getBaseUrl() {
        return App.getInstance().getString(R.string.SERVICE_URL);
    }

    public static String getChannel() {
        return App.getInstance().getString(R.string.VERSION_TYPE);
    }

    public static String getFilePath() {
        return dir("files");
    }

    public static String getImageDir() {
        return dir("images");
    }

    public static String getPhotoDir() {
        return dir("photos");
    }

    public static String getWxAppId() {
        return AppPreferences.getInstance().getWxAppId();
    }

    private static String dir(String name) {
        File dir = new File(App.getInstance().getFilesDir(), name);
        // The folder is created on each call if it is missing, and an existing one is left as it
        // is. Paths end with a separator, such as <filesDir>/images/, so callers append a file
        // name directly.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
