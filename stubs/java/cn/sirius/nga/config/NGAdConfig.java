// Stand-in for the channel's ad SDK, which cannot be had here:
// the init settings (app id, debug, custom controller).
package cn.sirius.nga.config;

public class NGAdConfig {
    private String appId;
    private boolean debug;
    private Object customController;

    public static class Builder {
        private final NGAdConfig c = new NGAdConfig();

        public Builder setAppId(String appId) {
            c.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            c.debug = debug;
            return this;
        }

        public Builder setCustomController(Object customController) {
            c.customController = customController;
            return this;
        }

        public NGAdConfig build() {
            return c;
        }
    }
}
