// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): why a request was unusable.
// Not the real SDK.
package com.bytedance.sdk.djx.model;

public class DJXError {
    public final int code;
    public final String msg;

    public DJXError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "DJXError(" + code + ", " + msg + ")";
    }
}
