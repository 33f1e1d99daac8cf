/*
 * Line height span that resizes each line it covers to the fixed height given at construction. It
 * scales the font's descent and then places the ascent so that ascent to descent covers exactly
 * that height.
 */
package com.ralsavex.uilib.common;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExcludeInnerLineSpan implements LineHeightSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int lineHeight;

    public ExcludeInnerLineSpan(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void chooseHeight(final CharSequence text, final int start, final int end,
                             final int spanstartv, final int lineHeight, final Paint.FontMetricsInt fontMetricsInt) {

        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(end), new Integer(spanstartv), new Integer(lineHeight), fontMetricsInt}, this, changeQuickRedirect, false, 10545, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Void.TYPE).isSupported) {
            return;
        }

        int curSpanHeight = fontMetricsInt.descent - fontMetricsInt.ascent;

        // A zero or negative height leaves the metrics untouched and avoids dividing by zero.
        if (curSpanHeight <= 0) return;

        // this.lineHeight is the fixed height; the lineHeight parameter, which shadows it, is not
        // used.
        final float rate = this.lineHeight * 1F / curSpanHeight;

        // Example: ascent -40, descent 10, fixed height 36 gives rate 0.72, so descent becomes 7
        // and ascent 7 - 36 = -29.
        fontMetricsInt.descent = Math.round(fontMetricsInt.descent * rate);
        fontMetricsInt.ascent = fontMetricsInt.descent - this.lineHeight;
    }

}
