// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): the type of the SDK's ad
// listener. The stand-in shows no ads of its own, so it has no events to report. Not the real SDK.
package com.bytedance.sdk.djx.interfaces.listener;

public interface IDJXAdListener {
}
