/*
 * Returns true only when the decoded text passes JsonHelper.isJson, parses as a JSONObject and has
 * all four required keys. Any parse exception yields false instead of propagating.
 */
package app.door.protocol;

import org.json.JSONObject;

/**
 * V2密钥解密后的内容校验：必须是包含 SN、wifiPassword、effecDate、regcode 的json。
 */
public class KeyValidator {

    public static boolean isValid(String decoded) {
        if (!JsonHelper.isJson(decoded)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(decoded);
            return json.has("SN") && json.has("wifiPassword") && json.has("effecDate")
                    && json.has("regcode");
        } catch (Exception e) {
            return false;
        }
    }
}
