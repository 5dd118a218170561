/*
 * Holds the outcome of one JSON request: the HTTP status and the parsed result, with isSuccess
 * reporting whether the status was 2xx.
 */
package http.async;

import java.util.List;
import java.util.Map;

public final class JsonResponse<T> {

    private final int statusCode;
    private final T result;

    /**
     * Only statusCode and result are kept; the message, headers and both byte arrays are accepted
     * and discarded.
     */
    public JsonResponse(int statusCode,
                        String statusMessage,
                        Map<String, List<String>> headers,
                        byte[] rawResponse,
                        T result,
                        byte[] errorResult) {
        this.statusCode = statusCode;
        this.result = result;
    }

    public T getResult() {
        return this.result;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Success means 200 through 299 inclusive, the same range JsonResponseHandler uses to decide
     * whether to parse.
     */
    public boolean isSuccess(){
        return statusCode>=200 && statusCode<300;
    }

}
