/*
 * Keeps a key string and a byte message in a private SharedPreferences file named by the caller.
 * init builds a new instance on every call and returns it; the static field holds only the latest
 * one.
 */
package app.door.protocol;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;

/**
 * 密匙保存。这里主要用来存储密钥和密钥信息。存储介质为键值对型文件。
 *
 */
public class KeyStore {

    private static KeyStore instance;
    /**
     * prefs
     */
    private SharedPreferences prefs = null;

    private KeyStore(Context context, String instanceName) {
        prefs = context.getSharedPreferences(instanceName, Context.MODE_PRIVATE);
    }

    public static KeyStore init(Context context, String instanceName) {
        instance = new KeyStore(context, instanceName);
        return instance;
    }

    public String getKey() {
        // Returns an empty string when nothing has been saved; getStoredKey reads the same entry.
        return prefs != null ? prefs.getString("key", "") : null;
    }

    public void setKey(String key) {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor e = prefs.edit();
        e.putString("key", key);
        // commit writes synchronously on the calling thread.
        e.commit();
    }

    public void saveMsg(byte[] msg) {
        if (prefs == null) {
            return;
        }
        JSONArray msgArray = new JSONArray();
        for (byte b : msg) {
            // Bytes are stored as signed numbers, so {1, -1} is saved as the text [1,-1] under
            // key_msg.
            msgArray.put(b);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("key_msg", msgArray.toString());
        edit.commit();
    }

    public String getStoredKey() {
        return prefs != null ? prefs.getString("key", "") : null;
    }

    public void setKeyNormalized(String key) {
        if (!TextUtils.isEmpty(key) && key.length() == 14 && key.startsWith("M")) {
            // A 14-character key starting with uppercase M keeps its first 13 characters, the
            // length patternMF in KeyTypeMatcher accepts. The result goes to the same entry setKey
            // writes.
            key = key.substring(0, 13);
        }
        if (prefs != null) {
            SharedPreferences.Editor e = prefs.edit();
            e.putString("key", key);
            e.commit();
        }
    }
}
