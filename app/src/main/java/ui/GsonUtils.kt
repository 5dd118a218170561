/*
 * Serializes any object to JSON with a String adapter registered, building a new Gson on each
 * call; null input gives an empty string.
 */
package ui

import app.toast.StringTypeAdapter
import com.google.gson.GsonBuilder

object GsonUtils {
    /**
     * 将任意对象转换为 JSON 字符串。
     *
     * @param obj 待转换的对象。
     */
    @JvmStatic
    fun toJson2(obj: Any?): String {
        if (obj == null) return ""
        val gson = GsonBuilder()
            .registerTypeAdapter(String::class.java, StringTypeAdapter())
            .create()
        return gson.toJson(obj)
    }
}
