/*
 * Implements Logger on top of android.util.Log, sending output only when enabled and when the
 * priority clears the logLevel threshold. All public entry points funnel into logWithThrowable,
 * which picks the matching Log method.
 */
package http.async;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

public class AndroidLogger implements Logger {

    /**
     * Logging starts switched off until setEnabled(true) is called.
     */
    public boolean enabled = false;
    /**
     * VERBOSE is the lowest Android priority, so by default every level passes the isLoggable
     * check.
     */
    public int logLevel = Log.VERBOSE;

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void logVerbose(String tag, String message) {
        log(Log.VERBOSE, tag, message);
    }

    @Override
    public void logTrace(String tag, String message) {
        // Trace has no Android level of its own and is written at VERBOSE.
        log(Log.VERBOSE, tag, message);
    }

    public boolean isLoggable(int priority) {
        return (priority >= logLevel);
    }

    public void log(int priority, String tag, String msg) {
        logWithThrowable(priority, tag, msg, null);
    }

    @Override
    public void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        logWithThrowable(Log.ERROR, tag, message, throwable);
    }


    @Override
    public void logError(String tag, String message) {
        log(Log.ERROR, tag, message);
    }

    /**
     * The enabled flag is checked before the level; a priority not listed in the switch, such as
     * Log.ASSERT, passes both checks yet prints nothing.
     */
    public void logWithThrowable(int priority, String tag, String msg, Throwable throwable) {
        if (!isEnabled()) {
            return;
        }

        if (!isLoggable(priority)) {
            return;
        }

        switch (priority) {
            case Log.VERBOSE:
                Log.v(tag, msg, throwable);
                break;
            case Log.DEBUG:
                Log.d(tag, msg, throwable);
                break;
            case Log.INFO:
                Log.i(tag, msg, throwable);
                break;
            case Log.WARN:
                Log.w(tag, msg, throwable);
                break;
            case Log.ERROR:
                Log.e(tag, msg, throwable);
                break;
            case 8: // wtf
                // Build.VERSION.SDK is the API level as a string; Log.wtf exists only after FROYO,
                // so older devices fall back to an error-level line.
                if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.FROYO) {
                    logWtf(tag, msg, throwable);
                } else {
                    Log.e(tag, msg, throwable);
                }
                break;
        }

    }

    @TargetApi(8)
    private void logWtf(String tag, String msg, Throwable throwable) {
        Log.wtf(tag, msg, throwable);
    }
}
