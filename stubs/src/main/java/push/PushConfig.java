/*
 * Stand-in for the push SDK's configuration (no registry serves the SDK), as sdk/ThirdPartySdkInit builds it
 * for PushSdk.init: app id, user id and debug switch.
 */
package push;

public final class PushConfig {

    private final String appId;
    private final String userId;
    private final boolean debug;

    private PushConfig(Builder builder) {
        appId = builder.appId;
        userId = builder.userId;
        debug = builder.debug;
    }

    public String getUserId() {
        return userId;
    }

    public static final class Builder {
        private String appId;
        private String userId;
        private boolean debug;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
