// Stand-in for Android_CN_OAID's DeviceIdentifier (com.github.gzuliyujiang.oaid, not served here):
// keeps the identifier DeviceID gives (ANDROID_ID here) once the app has registered.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public final class DeviceIdentifier {
    private static volatile String oaid;

    private DeviceIdentifier() {
    }

    /** Reads the identifier at the app's start, so that getOAID can answer at once. */
    public static void register(Application application) {
        oaid = DeviceID.androidId(application);
    }

    /** The identifier read at register, or "" before it or when the device gives none. */
    public static String getOAID(Context context) {
        String id = oaid;
        return id == null ? "" : id;
    }
}
