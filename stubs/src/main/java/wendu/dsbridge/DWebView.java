/*
 * Stand-in for DSBridge's DWebView (wendu.dsbridge; no registry serves it), with the members CachedWebView,
 * ScrollAwareWebView and WebFragment use: the (Context) constructor and addJavascriptObject(object, namespace).
 * Pages reach the objects through the script interface "_dsbridge": call("namespace.method", argsJson) with
 * argsJson {"data": value} runs the object's @JavascriptInterface method of that name taking one argument (the
 * value), and returns {"code":0,"data":result}, or {"code":-1,"data":""} when there is no such method.
 */
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class DWebView extends WebView {

    private final Map<String, Object> javascriptObjects = new HashMap<>();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Offers object's @JavascriptInterface methods to pages as "namespace.method" ("method" for namespace ""). */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /** The script interface pages call. */
    public final class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argsJson) {
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            JSONObject reply = new JSONObject();
            try {
                reply.put("code", -1);
                reply.put("data", "");
                Object target = javascriptObjects.get(namespace);
                Method method = target == null ? null : find(target.getClass(), name);
                if (method == null) {
                    return reply.toString();
                }
                Object arg = argsJson == null ? null : new JSONObject(argsJson).opt("data");
                Object result = method.invoke(target, arg == JSONObject.NULL ? null : arg);
                reply.put("code", 0);
                reply.put("data", result == null ? "" : result);
            } catch (JSONException | IllegalAccessException e) {
                throw new IllegalArgumentException("bad bridge call " + methodName, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
            return reply.toString();
        }

        private Method find(Class<?> type, String name) {
            for (Method method : type.getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == 1
                        && method.isAnnotationPresent(JavascriptInterface.class)) {
                    return method;
                }
            }
            return null;
        }
    }
}
