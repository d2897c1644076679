/*
 * Stores two text values in one private SharedPreferences file. The user-name methods take a
 * context, while the app-id methods go through App.getInstance and so need App.onCreate to have
 * run.
 */
package thwy.cust.android.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地偏好设置: the last user name and the WeChat app id.
 */
public class AppPreferences {

    private static final String NAME = "app_preferences";

    private static final AppPreferences instance = new AppPreferences();

    public static AppPreferences getInstance() {
        return instance;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveUserName(Context context, String userName) {
        // apply writes in the background, but a read right after still sees the new value.
        preferences(context).edit().putString("user_name", userName).apply();
    }

    public String getUserName(Context context) {
        // Both getters return an empty string when nothing has been saved.
        return preferences(context).getString("user_name", "");
    }

    public void saveWxAppId(String appId) {
        preferences(App.getInstance()).edit().putString("wx_app_id", appId).apply();
    }

    public String getWxAppId() {
        return preferences(App.getInstance()).getString("wx_app_id", "");
    }
}
