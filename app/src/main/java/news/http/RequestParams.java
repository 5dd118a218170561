/*
 * Collects name/value pairs, keeping duplicate names as separate entries; getParamString hands the
 * whole list to UrlEncoder with UTF-8 to build the query text.
 */
package news.http;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import http.async.UrlEncoder;

/**
 * Query parameters, in the order put.
 */
public class RequestParams {

    private final List<Pair<String, String>> params = new ArrayList<>();

    public RequestParams put(String name, String value) {
        params.add(new Pair<>(name, value));
        return this;
    }

    /** Form-encoded in UTF-8: "a=1&b=x+y". */
    public String getParamString() {
        return UrlEncoder.encodeParams(params, "UTF-8");
    }
}
