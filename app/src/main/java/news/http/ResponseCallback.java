package news.http;

import java.net.URL;
import java.util.List;
import java.util.Map;

import http.async.RequestHandle;

/**
 * What AsyncHttpClient and RequestTask tell a response handler about one request.
 */
public interface ResponseCallback {

    /** True when the callbacks run on the thread that finished the request. */
    boolean isSynchronous();

    /** True when that thread is the client's pool thread. */
    boolean usesPoolThread();

    void setRequestHeaders(Map<String, List<String>> requestHeaders);

    void setRequestUrl(URL requestUrl);

    void setRequestHandle(RequestHandle requestHandle);

    /** The request got a response: status, status line, headers and body (null when empty). */
    void sendResponse(int statusCode, String statusMessage, Map<String, List<String>> headers, byte[] body);

    /** The request failed before a response came. */
    void reportError(Throwable error);
}
