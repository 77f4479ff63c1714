package com.eldalin.renren.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The register screen prefills the invite code that InviteCode keeps from the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {

    @Test
    public void keepsTheClipboardCodeOnceOneIsCopied() {
        Context context = RuntimeEnvironment.getApplication();
        InviteCode inviteCode = new InviteCode(context);
        inviteCode.binding();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(inviteCode.getSavedCode());

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "123456"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("123456", inviteCode.getSavedCode());
        assertEquals("123456", new InviteCode(context).getSavedCode());
    }
}
