package util;

import org.json.JSONObject;

public class JsonUtils {

    /** The value under key as text, or null when it is missing or JSON null. */
    public static String getString(JSONObject jsonObject, String key) {
        return jsonObject.isNull(key) ? null : jsonObject.optString(key);
    }
}
