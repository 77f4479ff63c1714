// Stand-in for com.kwad.sdk.api.KsLoadManager of the Kuaishou content (short-video) SDK, which can't
// be had here.
package com.kwad.sdk.api;

public class KsLoadManager {
    KsLoadManager() {
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene);
    }
}
