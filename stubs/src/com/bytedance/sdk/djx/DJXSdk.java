// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): init reads the settings file
// that the app names from its assets, start serves the catalog of stubs/resources/djx-catalog.json
// (see DJXService). Not the real SDK; there is no content server.
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXError;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class DJXSdk {
    private static Context sContext;
    private static DJXError sInitError = new DJXError(-1, "DJXSdk.init not called");
    private static volatile DJXService sService;

    public static void init(Context context, String settingsFile, DJXSdkConfig config) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        try (InputStream in = sContext.getAssets().open(settingsFile)) {
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            sInitError = null;
        } catch (Exception e) {
            sInitError = new DJXError(-2, "settings " + settingsFile + ": " + e);
        }
    }

    /** Reports at once, on the calling thread. */
    public static void start(StartListener listener) {
        if (sService == null && sInitError == null) {
            try {
                sService = new DJXService(sContext);
            } catch (Exception e) {
                sInitError = new DJXError(-3, "catalog: " + e);
            }
        }
        if (sService != null) {
            listener.onStartComplete(true, "started", null);
        } else {
            listener.onStartComplete(false, sInitError.msg, sInitError);
        }
    }

    public static boolean isStartSuccess() {
        return sService != null;
    }

    /** Null until start succeeds. */
    public static IDJXService service() {
        return sService;
    }

    /** Makes the widgets; the service does that too. */
    public static IDJXService factory() {
        return sService;
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message, DJXError error);
    }
}
