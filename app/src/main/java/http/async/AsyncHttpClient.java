package http.async;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import news.json.JsonSerializer;
import news.http.RequestParams;
import news.http.RequestTask;
import news.http.ResponseCallback;

public class AsyncHttpClient {

    /**
     * Static, so one logger is shared by every client; setLoggingEnabled on any instance switches
     * logging for all of them.
     */
    public static Logger logger = new AndroidLogger();

    ///////////////////////////////////////////////////////////////////////////
    // 配置项
    /////////////////////////////////////////////////////////////////////////
    private int connectTimeout = 10 * 1000; // 10 s
    private int readTimeout = 10 * 1000; // 10 s
    private boolean enabled = true;

    /**
     * Runs during field initialization, before a subclass constructor body, so an overriding
     * createThreadPool must not rely on subclass fields.
     */
    private ExecutorService threadPool = createThreadPool();
    /**
     * 管理请求，方便由上下文控制和取消请求。
     * 注意WeakHashMap不是线程安全的，因此我们需要现成同步性，这就解释了
     * 为什么需要调用Collections.synchronizeMap()。
     */
    private final Map<Context, List<RequestHandle>> requestsByContext = Collections.synchronizedMap(new WeakHashMap<Context, List<RequestHandle>>());

    /**
     * Applied to every connection before per-request headers, so a per-request header with the
     * same name replaces the default.
     */
    private final Map<String, String> defaultHeaders = new HashMap<String, String>();


    public static String buildRequestUrl(boolean encodeRequest, String baseUrl, RequestParams requestParams) {
        if (baseUrl == null) {
            return null;
        }

        // if baseUrl contains characters like " " (space) it hasn't been encoded properly so do so
        // before we proceed
        if (encodeRequest) {
            try {
                String characterEncoding = "UTF-8";
                String decodedUrl = URLDecoder.decode(baseUrl, characterEncoding);
                URL url = new URL(decodedUrl);
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url
                        .getQuery(), url.getRef());
                baseUrl = uri.toASCIIString();
            } catch (Exception e) {
                logger.logErrorWithThrowable("AsyncHttpClient", "getUrlWithQueryString encoding URL", e);
            }
        }

        if (requestParams != null) {
            // Construct the query string and trim it, in case it
            // includes any excessive white spaces.
            String paramString = requestParams.getParamString().trim();

            // Only add the query string if it isn't empty and it
            // isn't equal to '?'.
            if (!paramString.equals("") && !paramString.equals("?")) {
                baseUrl += baseUrl.contains("?") ? "&" : "?";
                baseUrl += paramString;
            }
        }

        return baseUrl;
    }


    /**
     * responseHandler must be non-null, and a synchronous handler is accepted only if it runs on a
     * pool thread. The task is submitted before its handle exists, and the handle holds the task
     * only weakly.
     */
    public RequestHandle sendRequest(HttpURLConnection connection, byte[] body, String contentType, ResponseCallback responseHandler, Context context) {

        if (responseHandler == null) {
            throw new IllegalArgumentException("ResponseHandler must not be null");
        }

        if (responseHandler.isSynchronous() && !responseHandler.usesPoolThread()) {
            throw new IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should" +
                    " create your response handler in a looper thread or use SyncHttpClient instead.");
        }

        // openConnection2 has already reported why there is no connection; the handle is done.
        if (connection == null) {
            return new RequestHandle(null);
        }

        if (contentType != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }

        // Request properties are read here, before the task is submitted, because
        // HttpURLConnection refuses them once connected. Content-Type is set first so the
        // handler's copy includes it.
        responseHandler.setRequestHeaders(connection.getRequestProperties());
        responseHandler.setRequestUrl(connection.getURL());

        RequestTask request = createRequest(connection, body, contentType, responseHandler, context);
        threadPool.submit(request);


        RequestHandle requestHandle = new RequestHandle(request);

        responseHandler.setRequestHandle(requestHandle);

        if (context != null) {
            List<RequestHandle> requestList = null;

            // Add request to request map
            synchronized (requestsByContext) {
                requestList = requestsByContext.get(context);
                if (requestList == null) {
                    requestList = Collections.synchronizedList(new LinkedList<RequestHandle>());
                    requestsByContext.put(context, requestList);
                }
            }

            synchronized (requestList) {
                requestList.add(requestHandle);
                // Every new request prunes finished or cancelled handles, so a context's list does not
                // grow with completed requests.
                Iterator<RequestHandle> iterator = requestList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().clearIfDone()) {
                        iterator.remove();
                    }
                }
            }
        }

        return requestHandle;
    }

    /**
     * Enables or disables logging of this Client's HTTP messages.
     * Defaults to disabled.
     *
     * @param enabled Whether to log HTTP messages to logcat.
     */
    public void setLoggingEnabled(boolean enabled) {
        logger.setEnabled(enabled);
    }

    /**
     * Creates a new ExecutorService thread pool for the client to use.
     *
     * @return a new thread pool to use in all requests.
     */
    public ExecutorService createThreadPool() {
        // A cached pool has no upper bound on threads and reclaims idle ones, so each request
        // starts at once on a new or reused thread.
        return Executors.newCachedThreadPool();
    }

    /**
     * Add an HTTP Header to be included with all Requests sent by this client.
     *
     * @param header the name of the header to add.
     * @param value  the content of the header.
     */
    public void addHeader(String header, String value) {
        defaultHeaders.put(header, value);
    }

    /**
     * Issue an HTTP GET request to the server with the given parameters.
     *
     * @param url             The location of the server to connect to.
     * @param requestParams   A collection of key/value parameters to send
     *                        when issuing this request.
     * @param responseHandler A handler for receiving responses from the
     *                        server.
     * @return Cancellable for GET request, to allow cooperative cancellation
     */
    public RequestHandle get(String url, RequestParams requestParams, ResponseCallback responseHandler) {
        return getWithContext(null, url, requestParams, responseHandler);
    }


    ///////////////////////////////////////////////////////////////////////////
    // 发送 GET POST 请求
    /////////////////////////////////////////////////////////////////////////

    /**
     * Issue an HTTP GET request to the server with the given parameters.
     *
     * @param context         The context associated with the request, or null.
     * @param url             The location of the server to connect to.
     * @param requestParams   A collection of key/value parameters to send
     *                        when issuing this request.
     * @param responseHandler A handler for receiving responses from the
     *                        server.
     * @return Cancellable for GET request, to allow cooperative cancellation
     */
    public RequestHandle getWithContext(Context context, String url, RequestParams requestParams, ResponseCallback responseHandler) {
        return getWithHeaders(context, url, null, requestParams, responseHandler);
    }

    /**
     * GET sends no body and no Content-Type; requestParams go into the query string.
     */
    public RequestHandle getWithHeaders(Context context, String url, Map<String, String> headers, RequestParams requestParams, ResponseCallback responseHandler) {

        String GET = "GET";

        // 创建 HttpUrlConnection
        HttpURLConnection connect = openConnection2(GET, url, headers, requestParams, responseHandler);

        return sendRequest(connect, null, null, responseHandler, context);
    }

    public RequestHandle post(String url, Object body, ResponseCallback responseHandler) {
        return postWithContext(null, url, body, responseHandler);
    }

    public RequestHandle postWithContext(Context context, String url, Object body, ResponseCallback responseHandler) {
        return postWithParams(context, url, null, body, responseHandler);

    }

    public RequestHandle postWithParams(Context context, String url, RequestParams requestParams, Object jsonBody, ResponseCallback responseHandler) {
        Map<String, String> headers = null;
        return postJson(context, url, headers, requestParams, jsonBody, responseHandler);
    }

    /**
     * Issue an HTTP Request to the server with the given parameters body as json.
     * <p>
     * body object encode with {@link JsonSerializer}
     *
     * @param context         The context associated with the request, or null.
     * @param url             The location of the server to connect to.
     * @param requestParams   A collection of key/value parameters to send
     *                        when issuing this request.
     * @param body            json body, will be encode used {@link JsonSerializer}.
     * @param responseHandler A handler for receiving responses from the
     *                        server.
     * @return the performing Request object
     */

    public RequestHandle postJson(Context context, String url, Map<String, String> headers, RequestParams requestParams, Object body, ResponseCallback responseHandler) {
        // The body is JSON-encoded. A null body or empty JSON gives a null byte body while the
        // JSON Content-Type is still set.
        return postBytes(context, url, headers, requestParams, serializeBody(body), "application/json;charset=utf-8", responseHandler);

    }

    /**
     * UTF-8 is a charset every Java runtime must support, so the catch does not run in practice.
     */
    private byte[] serializeBody(Object body) {
        if (body == null) {
            return null;
        }
        String value = new JsonSerializer().toJson(body);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        byte[] bytes = null;
        try {
            bytes = value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return bytes;
    }

    /**
     * Issue an HTTP Post with given body and content type.
     *
     * @param context         The context associated with the request, or null.
     * @param requestParams   A collection of key/value parameters to send
     *                        when issuing this request.
     * @param body            raw bytes body.
     * @param contentType     content type of the body.
     * @param responseHandler A handler for receiving responses from the
     *                        server.
     * @return the performing Request object
     */

    public RequestHandle postBytes(Context context, String url, Map<String, String> headers, RequestParams requestParams, byte[] body, String contentType, ResponseCallback responseHandler) {//实际上走 这里发送请求
        // requestParams end up in the query string, not the body, for POST as well.
        String POST = "POST";
        // 创建 HttpUrlConnection
        HttpURLConnection connect = openConnection2(POST, url, headers, requestParams, responseHandler);

        return sendRequest(connect, body, contentType, responseHandler, context);
    }


    /**
     * 是否在发送前对 URL 重新编码
     */
    public boolean isEnabled() {
        return enabled;
    }

    public RequestTask createRequest(HttpURLConnection connection, byte[] body, String contentType, ResponseCallback responseHandler, Context context) {
        return new RequestTask(connection, body, responseHandler);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 创建 HttpUrlConnection
    /////////////////////////////////////////////////////////////////////////

    private HttpURLConnection openConnection2(String method, String url, Map<String, String> headers, RequestParams requestParams, ResponseCallback responseHandler) {
        HttpURLConnection connection;
        try {
            url = AsyncHttpClient.buildRequestUrl(isEnabled(), url, requestParams);

            URL urlObj = new URL(url);
            connection = (HttpURLConnection) urlObj.openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setUseCaches(false);
            connection.setRequestMethod(method);


            // 配置header
            Map<String, String> headerMap = defaultHeaders;
            if (headerMap != null) {
                for (Map.Entry<String, String> header : headerMap.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
        } catch (IOException e) {
            if (responseHandler != null) { // 内部处理
                responseHandler.reportError(e);
            } else {
                e.printStackTrace();
            }
            return null;
        }
        return connection;
    }
}
