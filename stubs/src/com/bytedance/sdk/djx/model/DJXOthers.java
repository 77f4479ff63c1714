// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): the extra result data of a
// request, of which the app reads nothing (the stand-in passes null). Not the real SDK.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
