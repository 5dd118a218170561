/*
 * The client passes request details through the set methods, then calls sendResponse or
 * reportError from the request's thread. Both wrap the matching abstract callback in a Runnable
 * and route it through post. With no Handler the Runnable runs at once on the calling thread;
 * otherwise it is queued on the Handler's looper. isSynchronous reports whether a Handler is
 * missing, and usesPoolThread whether the instance was built as synchronous.
 */
package news.http;

import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import http.async.RequestHandle;

/**
 * Hands a response or failure to handleResponse / handleFailure, on the given looper's thread, or
 * on the pool thread for a synchronous handler.
 */
public abstract class AsyncResponseHandler implements ResponseCallback {

    private final Handler handler;
    private final boolean usePoolThread;
    private RequestHandle requestHandle;
    private Map<String, List<String>> requestHeaders;
    private URL requestUrl;

    public AsyncResponseHandler(Looper looper) {
        this.handler = new Handler(looper);
        this.usePoolThread = false;
    }

    /**
     * synchronous: callbacks run on the pool thread; otherwise on the looper of the calling thread
     * (a thread without one makes the client refuse the handler).
     */
    public AsyncResponseHandler(boolean synchronous) {
        // Looper.myLooper returns null on a thread without a looper. An asynchronous instance made
        // there gets no Handler, so isSynchronous reports true while usesPoolThread stays false.
        Looper looper = synchronous ? null : Looper.myLooper();
        this.handler = looper == null ? null : new Handler(looper);
        this.usePoolThread = synchronous;
    }

    public static String decodeBody(byte[] body, String charset) throws UnsupportedEncodingException {
        // A null body, as when RequestTask found no stream, decodes to null. An unknown charset
        // name throws UnsupportedEncodingException.
        return body == null ? null : new String(body, charset);
    }

    public String getCharset() {
        return "UTF-8";
    }

    public RequestHandle getRequestHandle() {
        return requestHandle;
    }

    @Override
    public boolean isSynchronous() {
        return handler == null;
    }

    @Override
    public boolean usesPoolThread() {
        return usePoolThread;
    }

    @Override
    public void setRequestHeaders(Map<String, List<String>> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    @Override
    public void setRequestUrl(URL requestUrl) {
        this.requestUrl = requestUrl;
    }

    @Override
    public void setRequestHandle(RequestHandle requestHandle) {
        this.requestHandle = requestHandle;
    }

    @Override
    public void sendResponse(final int statusCode, final String statusMessage, final Map<String, List<String>> headers, final byte[] body) {
        post(new Runnable() {
            @Override
            public void run() {
                handleResponse(statusCode, statusMessage, headers, body);
            }
        });
    }

    @Override
    public void reportError(final Throwable error) {
        post(new Runnable() {
            @Override
            public void run() {
                handleFailure(error);
            }
        });
    }

    private void post(Runnable r) {
        // With no Handler, the callback finishes before sendResponse or reportError returns. With
        // a Handler, post returns at once and the callback runs later, in queue order.
        if (handler == null) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public abstract void handleResponse(int statusCode, String statusMessage, Map<String, List<String>> headers, byte[] rawResponse);

    public abstract void handleFailure(Throwable e);
}
