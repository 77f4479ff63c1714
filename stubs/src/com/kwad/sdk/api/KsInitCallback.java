// Stand-in for com.kwad.sdk.api.KsInitCallback of the Kuaishou content (short-video) SDK, which
// can't be had here.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
