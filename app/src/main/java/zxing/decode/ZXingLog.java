/*
 * Writes Android log messages tagged with the calling class, method and line. Each method logs
 * only while enabled is true and level is at most its threshold: 3 for debug, 4 for info and 5 for
 * the warn variants. With the default level of 1 all of them log, and a level of 6 silences them.
 * callerTag takes the frame at a fixed stack depth, and formatCaller turns that frame into the
 * tag.
 */
package zxing.decode;

import android.util.Log;

public class ZXingLog
{
    public static boolean enabled = true;
    public static int level = 1;
    
    public static void debug(final String message) {
        if (ZXingLog.enabled && ZXingLog.level <= 3) {
            Log.d(callerTag(), String.valueOf(message));
        }
    }
    
    public static String formatCaller(final StackTraceElement stackTraceElement) {
        final String className = stackTraceElement.getClassName();
        return "ZXingLite|" + String.format("%s.%s(L:%d)", className.substring(className.lastIndexOf(".") + 1), stackTraceElement.getMethodName(), stackTraceElement.getLineNumber());
    }
    
    public static String callerTag() {
        return formatCaller(getStackElement(5));
    }
    
    /**
     * Depth 5 counts from the top of the current thread's stack, so the frame picked depends on
     * callerTag being reached through exactly one logging method.
     */
    public static StackTraceElement getStackElement(final int depth) {
        return Thread.currentThread().getStackTrace()[depth];
    }
    
    public static String stackTraceOf(final Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
    
    public static void info(final String message) {
        if (ZXingLog.enabled && ZXingLog.level <= 4) {
            Log.i(callerTag(), String.valueOf(message));
        }
    }
    
    public static boolean isEnabled() {
        return ZXingLog.enabled;
    }
    
    public static void warn(final String message) {
        if (ZXingLog.enabled && ZXingLog.level <= 5) {
            Log.w(callerTag(), String.valueOf(message));
        }
    }
    
    public static void warnWithError(final String message, final Throwable throwable) {
        if (ZXingLog.enabled && ZXingLog.level <= 5) {
            Log.w(callerTag(), String.valueOf(message), throwable);
        }
    }
    
    public static void warnError(final Throwable throwable) {
        if (ZXingLog.enabled && ZXingLog.level <= 5) {
            Log.w(callerTag(), stackTraceOf(throwable));
        }
    }
}
