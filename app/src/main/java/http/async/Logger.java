/*
 * Logging contract used by the HTTP client, with an on/off switch plus error, trace and verbose
 * messages.
 */
package http.async;

public interface Logger {
    void setEnabled(boolean enabled);
    void logError(String tag, String message);
    void logTrace(String tag, String message);
    void logVerbose(String tag, String message);
    void logErrorWithThrowable(String tag, String message, Throwable throwable);
}
