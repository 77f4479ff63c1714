// Stand-in for com.windmill.sdk.WindMillError of the Windmill (ToBid/Sigmob) ad SDK, which can't be
// had here: the error a failed load or show reports.
package com.windmill.sdk;

public class WindMillError {
    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WindMillError{code=" + errorCode + ", message=" + message + "}";
    }
}
