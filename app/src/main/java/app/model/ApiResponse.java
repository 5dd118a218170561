/*
 * Holds a response payload with an error code and message; it exposes getters only, with no
 * setters.
 */
package app.model;

public final class ApiResponse<T> {
    private T data;

    private int errCode;

    private String errMsg;

    public final T getData() {
        return this.data;
    }

    public final int getErrCode() {
        return this.errCode;
    }

    public final String getErrMsg() {
        return this.errMsg;
    }
}
