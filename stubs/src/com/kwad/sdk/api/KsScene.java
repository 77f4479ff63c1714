// Stand-in for com.kwad.sdk.api.KsScene of the Kuaishou content (short-video) SDK, which can't be had
// here: the placement (position id) a content page is loaded for.
package com.kwad.sdk.api;

public class KsScene {
    final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        /** The stand-in's page has no way out to another app to come back from. */
        public Builder setBackUrl(String backUrl) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
