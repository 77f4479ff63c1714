// Stand-in for com.windmill.sdk.splash.IWMSplashEyeAd of the Windmill (ToBid/Sigmob) ad SDK, which
// can't be had here. The stand-in's splash has no "eye" follow-up ad, so it hands none on.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
