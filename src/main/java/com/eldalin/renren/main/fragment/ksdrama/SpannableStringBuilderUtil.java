package com.eldalin.renren.main.fragment.ksdrama;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

/***
 * SpannableStringBuilder 封装 支持链式调用 添加不同属性时非常好用 不用每次去new 各种 BackgroundColorSpan ForegroundColorSpan
 */
public class SpannableStringBuilderUtil {
    /**
     * Finished pieces collect here; the piece still being styled stays in currentSpan until the
     * next append or build adds it.
     */
    public final SpannableStringBuilder sb;
    public SpannableString currentSpan;

    public SpannableStringBuilderUtil() {
        sb = new SpannableStringBuilder();
    }

    /**
     * Adds the pending piece first and clears it, so it is added only once.
     */
    public SpannableStringBuilder build() {
        if (currentSpan != null) {
            sb.append(currentSpan);
            currentSpan = null;
        }
        return sb;
    }

    /**
     * Null or empty text starts no new piece, so nothing is pending after it.
     */
    public SpannableStringBuilderUtil append(CharSequence text) {
        if (currentSpan != null) {
            sb.append(currentSpan);
        }
        currentSpan = TextUtils.isEmpty(text) ? null : new SpannableString(text);
        return this;
    }

    /**
     * Styles only the pending piece, over its whole length. This does nothing when no piece is
     * pending, or when what is null.
     */
    public SpannableStringBuilderUtil setSpan(CharacterStyle what) {
        if (currentSpan != null && what != null) {
            currentSpan.setSpan(what, 0, currentSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
