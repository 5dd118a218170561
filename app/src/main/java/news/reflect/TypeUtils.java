package news.reflect;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TypeUtils {

    /** The type in Gson's canonical, serializable form. */
    public static Type canonicalize(Type type) {
        return TypeToken.get(type).getType();
    }
}
