/*
 * Stand-in for the analytics SDK (no registry serves it; a service these machines don't reach), as
 * sdk/ThirdPartySdkInit starts it: init keeps the context and configuration and reports back, setUserId follows
 * the signed-in user (null when nobody is signed in).
 */
package analytics;

import android.content.Context;

public final class AnalyticsSdk {

    private static final AnalyticsSdk INSTANCE = new AnalyticsSdk();

    private Context context;
    private AnalyticsConfig config;
    private String userId;

    public static AnalyticsSdk getInstance() {
        return INSTANCE;
    }

    /** onReady (may be null) runs once the SDK is set up. */
    public void init(Context context, AnalyticsConfig config, Runnable onReady) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.userId = config.getUserId();
        if (onReady != null) {
            onReady.run();
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
