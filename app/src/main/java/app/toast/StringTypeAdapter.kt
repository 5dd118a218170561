/*
 * A Gson adapter for nullable strings that reads JSON null as an empty string.
 */
package app.toast

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringTypeAdapter : TypeAdapter<String?>() {
    /**
     * Null is still written as JSON null, so serializing a string and reading it back can turn
     * null into "".
     */
    override fun write(jsonWriter: JsonWriter, value: String?) {
        if (value == null) {
            jsonWriter.nullValue()
        } else {
            jsonWriter.value(value)
        }
    }

    override fun read(jsonReader: JsonReader): String? {
        return if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull() // 读取null并忽略
            "" // 返回默认值
        } else {
            // Gson's nextString also accepts numeric tokens and returns their text. Other token
            // types throw.
            jsonReader.nextString()
        }
    }
}
