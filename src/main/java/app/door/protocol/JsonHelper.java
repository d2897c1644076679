/*
 * Reads single values out of JSON object text and parses the string anew on every call. The one
 * instance is created eagerly and holds no state.
 */
package app.door.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json帮助类。同一个命令的json值里面包含多个值的时候。
 */
public class JsonHelper {

    /**唯一实例**/
    private static JsonHelper instance = new JsonHelper();

    private JsonHelper(){}

    public static JsonHelper getInstance(){
        return instance;
    }

    /**
     * 判断一个字符串是否是符合json格式
     */
    public static boolean isJson(String json){
        try {
            // Only object text counts: array text such as [1] fails the JSONObject parse and
            // yields false.
            JSONObject object = new JSONObject(json);
            return true;
        } catch (Exception e) {    //拦截错误，防止异常关闭退出
            return false;
        }
    }


    /** String **/
    public String getString(String s, String key) throws JSONException {
        // Unlike getLong and getInt, a missing key or bad text reaches the caller as a
        // JSONException.
        String result="";
        JSONObject json = new JSONObject(s);
        result = json.getString(key);
        return result;
    }

    /** long **/
    public long getLong(String s, String key){
        // A stored 0 and a failed read both give 0, so callers can't tell them apart.
        long result = 0;
        try {
            JSONObject json = new JSONObject(s);
            result = json.getLong(key);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
            e.printStackTrace();
        }
        return result;
    }


    /** int **/
    public int getInt(String s, String key){
        // Returns 0 on any JSONException, the same as getLong.
        int result = 0;
        try {
            JSONObject json = new JSONObject(s);
            result = json.getInt(key);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }
        return result;
    }

}
