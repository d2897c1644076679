// Stand-in for the door SDK's account store: counters and the account id in SharedPreferences;
// the id is made once per installation.
package account;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AccountInfo {

    private static AccountInfo instance;
    private final SharedPreferences prefs;

    private AccountInfo(Context context) {
        prefs = context.getSharedPreferences("lling_account", Context.MODE_PRIVATE);
    }

    public static synchronized AccountInfo getInstance(Context context) {
        if (instance == null) {
            instance = new AccountInfo(context);
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getAccountFid() {
        String fid = prefs.getString("account_fid", null);
        if (fid == null) {
            fid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("account_fid", fid).apply();
        }
        return fid;
    }
}
