/*
 * Stand-in for the advertising SDK (no registry serves it; a service these machines don't reach), as
 * sdk/ThirdPartySdkInit starts it: init keeps the context and configuration and reports back, setUserId follows
 * the signed-in user (null when nobody is signed in).
 */
package advert;

import android.content.Context;

public final class AdvertSdk {

    private static final AdvertSdk INSTANCE = new AdvertSdk();

    private Context context;
    private AdvertConfig config;
    private String userId;

    public static AdvertSdk getInstance() {
        return INSTANCE;
    }

    /** onReady (may be null) runs once the SDK is set up. */
    public void init(Context context, AdvertConfig config, Runnable onReady) {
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
