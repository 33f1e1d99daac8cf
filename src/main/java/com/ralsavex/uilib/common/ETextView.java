/*
 * Text view whose setCustomText forces every line of the given text to a height equal to the text
 * size, by spanning the whole text with ExcludeInnerLineSpan before showing it.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ETextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ETextView(@NonNull Context context) {
        super(context);
    }

    public ETextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ETextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCustomText(final CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10537, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null text is ignored, and the current text stays.
        if (text == null) return;

        // The text size in pixels, truncated to int, becomes the fixed line height.
        int lineHeight = (int) getTextSize();

        SpannableStringBuilder spb;
        if (text instanceof SpannableStringBuilder) {
            // A SpannableStringBuilder passed in is changed in place, so the caller's object
            // carries the span afterwards.
            spb = (SpannableStringBuilder) text;

            spb.setSpan(new ExcludeInnerLineSpan(lineHeight), 0, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spb = new SpannableStringBuilder(text);

            spb.setSpan(new ExcludeInnerLineSpan(lineHeight), 0, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(spb);
    }
}
