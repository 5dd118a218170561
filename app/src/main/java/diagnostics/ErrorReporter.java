package diagnostics;

import android.util.Log;

/** Reports an unexpected error to the log. */
public class ErrorReporter {
    public static void report(Throwable error) {
        Log.e("ErrorReporter", String.valueOf(error.getMessage()), error);
    }
}
