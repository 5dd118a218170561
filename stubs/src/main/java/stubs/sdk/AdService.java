/*
 * Stand-in for the ad server behind the MobTech ad SDK (com.mob.adsdk, reached as a_2, d.m.a.b_2 and d.j.a.b.b_2):
 * it decides whether an ad request is filled and numbers the impressions. Every request is filled unless a test
 * plans a failure with failNext(code, message); the next request of any kind then fails with that code.
 */
package stubs.sdk;

public final class AdService {

    private static Integer nextErrorCode;
    private static String nextErrorMessage;
    private static int impressions;
    private static int pluginReports;

    private AdService() {}

    /** The next ad request (splash, reward video or draw feed) fails with this code and message. */
    public static synchronized void failNext(int code, String message) {
        nextErrorCode = code;
        nextErrorMessage = message;
    }

    /** Forgets a planned failure and the counts. */
    public static synchronized void reset() {
        nextErrorCode = null;
        nextErrorMessage = null;
        impressions = 0;
        pluginReports = 0;
    }

    /** How often the ad plugin reported through d.j.a.b.b_2.b(). */
    public static synchronized int pluginReports() {
        return pluginReports;
    }

    /** Takes the planned failure, or returns null when the request is filled. */
    public static synchronized Object[] takeFailure() {
        if (nextErrorCode == null) {
            return null;
        }
        Object[] failure = {nextErrorCode, nextErrorMessage};
        nextErrorCode = null;
        nextErrorMessage = null;
        return failure;
    }

    /** A new impression id for an ad shown on this slot, e.g. "rv1-3". */
    public static synchronized String newImpression(String slotId) {
        return slotId + "-" + (++impressions);
    }

    public static synchronized void reportPlugin() {
        pluginReports++;
    }
}
