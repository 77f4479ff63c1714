/*
 * Reads the device's Android ID from secure settings through the given context's content resolver.
 */
package com.eldalin.renren.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfoHelper {

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
