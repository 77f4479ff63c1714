// Stand-in for Android_CN_OAID's DeviceID (com.github.gzuliyujiang.oaid, not served here). No vendor
// OAID service exists here, so the identifier is the one Android gives every app: Settings.Secure.ANDROID_ID.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public final class DeviceID {
    private DeviceID() {
    }

    static String androidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Whether the device gives an identifier. */
    public static boolean supportedOAID(Context context) {
        return !TextUtils.isEmpty(androidId(context));
    }

    /** Hands the identifier to the getter, or an error when the device gives none. */
    public static void getOAID(Context context, IGetter getter) {
        String id = androidId(context);
        if (TextUtils.isEmpty(id)) {
            getter.onOAIDGetError(new IllegalStateException("The device gives no identifier"));
        } else {
            getter.onOAIDGetComplete(id);
        }
    }
}
