// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): init options. The stand-in has
// no debug output and no new-user offers, so it keeps none of them. Not the real SDK.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {

    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder newUser(boolean newUser) {
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
