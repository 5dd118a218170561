/*
 * Stand-in for the push SDK (no registry serves it; a service these machines don't reach), as
 * sdk/ThirdPartySdkInit starts it: init keeps the context and configuration and reports back, setUserId follows
 * the signed-in user (null when nobody is signed in).
 */
package push;

import android.content.Context;

public final class PushSdk {

    private static final PushSdk INSTANCE = new PushSdk();

    private Context context;
    private PushConfig config;
    private String userId;

    public static PushSdk getInstance() {
        return INSTANCE;
    }

    /** onReady (may be null) runs once the SDK is set up. */
    public void init(Context context, PushConfig config, Runnable onReady) {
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
