/*
 * Stand-in for the MobTech ad SDK's configuration (no registry serves the SDK), as sdk/ThirdPartySdkInit builds it
 * for com.mob.adsdk.a_2.j0: app id, user id, log and debug switches.
 */
package mobad;

public final class MobAdConfig {

    private final String appId;
    private final String userId;
    private final boolean logEnabled;
    private final boolean debug;

    private MobAdConfig(Builder builder) {
        appId = builder.appId;
        userId = builder.userId;
        logEnabled = builder.logEnabled;
        debug = builder.debug;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public static final class Builder {
        private String appId;
        private String userId;
        private boolean logEnabled;
        private boolean debug;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public MobAdConfig build() {
            return new MobAdConfig(this);
        }
    }
}
