package news.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON text to and from objects, through Gson.
 */
public class JsonSerializer {

    private static final Gson GSON = new Gson();

    public String toJson(Object value) {
        return GSON.toJson(value);
    }

    public Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
