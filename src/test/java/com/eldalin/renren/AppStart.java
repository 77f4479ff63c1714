package com.eldalin.renren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldalin.renren.login.YXLoginActivity;
import com.eldalin.renren.main.MainAiGouActivity;
import com.eldalin.renren.utils.dialog.AgreementDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/**
 * The start (bin/start): runs the app the way Android would, with the backend stand-in on this
 * machine, and saves a PNG of each screen it shows in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowAnimatorSet.class)
public class AppStart {

    private final File screens = new File("target/screens");
    private final Application app = RuntimeEnvironment.getApplication();
    private final Set<Dialog> saved = new HashSet<>();
    private int shot;

    @BeforeClass
    public static void startServer() {
        System.setProperty("renren.server", StubServer.start(0).baseUrl());
    }

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        // Fewer frames a second: drawing each one natively is slow.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(200));
        // Native graphics first reached from an image loader's thread can abort the JVM: reach it here first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int step = 0; step < 12 && intent != null; step++) {
            Activity shown = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = next(shown, 15);
            if (intent == null) {
                intent = act(shown);
            }
        }
    }

    /** Runs the main looper until the app asks for another activity (at most the given seconds), then saves the screen. */
    private Intent next(Activity shown, int seconds) throws Exception {
        Intent intent = null;
        for (int tick = 0; tick < seconds && intent == null; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (!shown.isFinishing()) {
            save(shown, shown.getClass().getSimpleName());
        }
        return intent;
    }

    /** What a new user does where the app waits: accepts the agreement, logs in, visits each tab. */
    private Intent act(Activity shown) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AgreementDialog && dialog.isShowing()) {
            dialog.findViewById(R.id.cl_ok).performClick();
            Intent intent = next(shown, 3); // the splash ad
            return intent != null ? intent : next(shown, 15);
        }
        if (shown instanceof YXLoginActivity) {
            YXLoginActivity login = (YXLoginActivity) shown;
            login.usernameEditText.setText("13800000000");
            login.passwordEditText.setText("123456");
            login.checkBox.setChecked(true);
            login.loginButton.performClick();
            return next(shown, 15);
        }
        if (shown instanceof MainAiGouActivity) {
            closeAds(shown.getWindow().getDecorView());
            next(shown, 1);
            ViewGroup tabs = (ViewGroup) ((ViewGroup) ((MainAiGouActivity) shown).binding.magicIndicator.getChildAt(0)).getChildAt(0);
            for (int i = 1; tabs != null && i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).performClick();
                next(shown, 2);
            }
        }
        return null;
    }

    /** Closes the ads laid over the screen with their "×", as a user would. */
    private void closeAds(View view) {
        if (view instanceof TextView && "×".contentEquals(((TextView) view).getText())) {
            view.performClick();
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            closeAds(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Saves the screen and each dialog shown over it that wasn't saved yet. */
    private void save(Activity activity, String name) throws Exception {
        draw(activity.getWindow().getDecorView(), name);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && saved.add(dialog)) {
                draw(dialog.getWindow().getDecorView(), name + "-dialog");
            }
        }
    }

    private void draw(View view, String name) throws Exception {
        if (view.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
