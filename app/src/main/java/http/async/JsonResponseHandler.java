/*
 * Response callback that decodes a 2xx body into the subclass's type argument T and hands the
 * outcome to onResult. Parse errors and transport failures both end in onFailure, so each response
 * reaches exactly one of the two abstract callbacks.
 */
package http.async;

import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import news.reflect.TypeUtils;
import news.http.AsyncResponseHandler;
import news.json.JsonSerializer;

/**
 * {@link AsyncResponseHandler} that parses a successful response body as JSON into {@code T}.
 */
public abstract class JsonResponseHandler<T> extends AsyncResponseHandler {

    /**
     * Resolved when the handler is constructed, from the subclass's declared type argument, so a
     * handler must be created as a subclass such as an anonymous new
     * JsonResponseHandler<Foo>(looper) { ... }.
     */
    public final Type responseType = resolveResponseType(getClass());

    public JsonResponseHandler(Looper looper) {
        super(looper);
    }

    public JsonResponseHandler(boolean synchronous) {
        super(synchronous);
    }

    public static Type resolveResponseType(Class<?> responseHandlerClass) {
        Type superClass = responseHandlerClass.getGenericSuperclass();
        // Only the direct superclass is inspected: a raw subclass, or one extending another
        // concrete subclass, sees a plain Class here and construction fails.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType clazz = (ParameterizedType) superClass;
        // The first type argument is T; canonicalizing it gives the serializer a form it can use
        // as a target type.
        return TypeUtils.canonicalize(clazz.getActualTypeArguments()[0]);
    }


    @Override
    public final void handleResponse(int statusCode, String statusMessage, Map<String, List<String>> headers, byte[] rawResponse) {
        // Non-2xx responses are never parsed; they still reach onResult, with a null result.
        boolean success = statusCode >= 200 && statusCode < 300;
        if (success) {

            T jsonResponse = null;
            try {
                String response = AsyncResponseHandler.decodeBody(rawResponse, getCharset());
                JsonSerializer serializer = new JsonSerializer();
                jsonResponse = (T) serializer.fromJson(response, responseType);
            } catch (Throwable e) {
                onFailure(getRequestHandle(), e);
                return;
            }

            JsonResponse<T> requestResult = new JsonResponse<T>(statusCode, statusMessage, headers, rawResponse, jsonResponse, null);

            onResult(getRequestHandle(), requestResult);
        } else {
            // Here the raw body is passed as errorResult rather than rawResponse, and the parsed
            // result is null.
            JsonResponse<T> requestResult = new JsonResponse<T>(statusCode, statusMessage, headers, null, null, rawResponse);
            onResult(getRequestHandle(), requestResult);
        }
    }

    public abstract void onResult(RequestHandle requestHandle, JsonResponse<T> result);

    /**
     * Transport-level failures take the same onFailure path as parse errors.
     */
    @Override
    public void handleFailure(Throwable e) {
        onFailure(getRequestHandle(), e);
    }

    public abstract void onFailure(RequestHandle requestHandle, Throwable exception);

}
