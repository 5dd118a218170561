/*
 * Gates warn and error logging on a static threshold; at the default level 6, errors print and
 * warnings stay silent.
 */
package app.log;

import android.util.Log;

public class Logger {
    public static int level = 6;

    public static void setLevel(int value) {
        level = value;
    }

    public static void warn(String tag, String message) {
        if (level <= 5) {
            Log.w(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (level <= 6) {
            Log.e(tag, message);
        }
    }
}
