package com.eldalin.renren.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

/**
 * Reads the first clipboard item after a delay and keeps it as the invite code, both in this field
 * and under "invite_code" in the "MyPrefs" file.
 */
public class InviteCode {
    public Context context;
    public String code = null;
    public Handler handler;
    public int num = 1;
    //用于保存至本地
    public InviteCode(Context context){
        this.context=context;
        handler = new Handler();
    }
    public void binding(){
        // Each attempt runs 3000 ms after it is scheduled. With no clip, another attempt is
        // scheduled. num is never reset, so from num = 1 there are at most 49 attempts, the last
        // about 147 s after the first call.
        handler.postDelayed(() -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    CharSequence text = clip.getItemAt(0).getText();
                    if (text != null) {
                        code = String.valueOf(text);
                        Log.d("Dong_", "启动保存邀请码内存：" + code);
                        // Empty text stays in code but is not written, so a code saved earlier
                        // survives.
                        if (code != null && !code.isEmpty()) {
                            SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("invite_code", code);
                            editor.apply();
                        }
                    } else {
                        Log.d("Dong_", "没有邀请码");
                    }
                } else {
                    Log.d("Dong_", "没有邀请码");
                }
            } else {
                num++;
                if (num < 50) {
                    binding();
                }
            }
        }, 3000);
    }
    /**
     * Returns null until a non-empty code has been saved.
     */
    public String getSavedCode() {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return prefs.getString("invite_code", null);
    }
}
