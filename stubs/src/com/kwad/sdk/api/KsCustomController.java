// Stand-in for com.kwad.sdk.api.KsCustomController of the Kuaishou content (short-video) SDK, which
// can't be had here: the app's answers on what device data the SDK may read (the stand-in reads none).
package com.kwad.sdk.api;

public abstract class KsCustomController {
}
