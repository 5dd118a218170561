/*
 * Gson adapter for String that reads JSON null as an empty string but still writes a null String
 * as JSON null, so a round trip turns null into an empty string.
 */
package com.norvivel.zysx.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class NullToEmptyStringAdapter : TypeAdapter<String>() {
    override fun read(jsonReader: JsonReader): String? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return ""
        }
        return jsonReader.nextString()
    }

    override fun write(jsonWriter: JsonWriter, s: String?) {
        if (s == null) {
            jsonWriter.nullValue()
        } else {
            jsonWriter.value(s)
        }
    }
}
