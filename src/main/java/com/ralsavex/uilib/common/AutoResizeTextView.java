/*
 * Single-line text view that shrinks its pixel text size until the text fits a width. textSize
 * holds the largest size allowed and minTextSize the smallest. autoSize takes the width from the
 * measured width less padding, or from maxTextLength when that is set. internalSetTextSize then
 * applies textSize if the text fits, or else binary-searches down to the largest size the
 * sizeTester accepts. The setters and onMeasure run autoSize, and so do text and width changes
 * when maxTextLength is positive; autoSize does nothing until the constructor has finished and the
 * view has a positive width.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * 自适应大小的TextView，支持最大宽度（像素）设定
 */
public class AutoResizeTextView extends ZZTextView {
    /**
     * 最大文本长度，单位像素
     */
    public int maxTextLength = -1;

    /**
     * 最大可用宽度，单位像素
     */
    public int availableWidth;


    /**
     * Measures the current text with textPaint at a trial size against availableWidth; it is
     * created at the end of the constructor, so it is null before then.
     */
    public SizeTester sizeTester;

    /**
     * Minimum text size for this text view
     */
    public float minTextSize;

    /**
     * Register max text size change
     */
    public float textSize;

    /**
     * Interface defining how text size test should be done.
     */
    public interface SizeTester {
        /**
         * Method tests if text size which can be applied to our text view
         *
         * @param suggestedSize suggestion which must be verified
         * @return -1 if the text fits and the size may grow, 1 if the text is too wide
         */
        int compareSize(final int suggestedSize);
    }


    /**
     * Paint we will use to calculate text size
     */
    public TextPaint textPaint;

    /**
     * Sets maximum text size supported by text view
     */
    @Override
    public void setTextSize(final float size) {
        if (PatchProxy.proxy(new Object[]{new Float(size)}, this, changeQuickRedirect, false, 10472, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The value is stored as given and later applied in pixels, as the new upper bound for
        // autoSize.
        textSize = size;
        autoSize();
    }

    public void setMinTextSize(float minTextSize) {
        if (PatchProxy.proxy(new Object[]{new Float(minTextSize)}, this, changeQuickRedirect, false, 10474, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.minTextSize = minTextSize;
        autoSize();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoResizeTextView(final Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Get the attributes from our xml
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoResizeTextView, defStyle, 0);
            // getDimension returns pixels; the default of -1 marks the limit as unset, which
            // autoSize then ignores.
            maxTextLength = (int) typedArray.getDimension(R.styleable.AutoResizeTextView_maxTextLength, -1);
            typedArray.recycle();
        }

        // The default lower bound is 1dp converted to pixels.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        textSize = getTextSize();

        // force single line
        setSingleLine();

        // If the XML or style gave 1dp or less, the upper bound falls back to 30dp.
        if (textSize <= minTextSize) {
            textSize = UtilExport.MATH.dp2px(30.0F);
        }

        // A copy of the view's paint, so trial sizes set by sizeTester never change the paint used
        // for drawing.
        textPaint = new TextPaint(getPaint());
        textPaint.setTextSize(textSize);

        sizeTester = new SizeTester() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compareSize(int suggestedSize) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(suggestedSize)}, this, changeQuickRedirect, false, 10482, new Class[]{int.class}, Integer.TYPE);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                textPaint.setTextSize(suggestedSize);

                // Measures the text as it will be drawn; setSingleLine installs a transformation
                // that replaces line breaks, so the transformed form is what gets measured.
                final TransformationMethod transformationMethod = getTransformationMethod();
                String text;
                if (transformationMethod != null) {
                    text = transformationMethod.getTransformation(getText(), AutoResizeTextView.this).toString();
                } else {
                    text = getText().toString();
                }
                // Never returns 0: it returns -1 only when the text is strictly narrower than
                // availableWidth, so text that is exactly as wide counts as too wide; for example,
                // a 200 px width with text measuring 200 px returns 1.
                return availableWidth > textPaint.measureText(text) ? -1 : 1;
            }
        };
        // Set last, so every autoSize call made from the superclass constructor, before sizeTester
        // and textPaint exist, returns early.
        initialized = true;
    }


    public boolean initialized = false;

    public final void autoSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!initialized) {
            // Do nothing and just wait.
            return;
        }

        // Before the first layout the measured width is 0, so autoSize returns here without
        // changing the size.
        availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (availableWidth <= 0) {
            return;
        }

        // A positive maxTextLength less padding replaces the measured width, even when it is
        // wider; for example, maxTextLength 300 with padding of 10 and 10 gives 280, while the
        // default -1 gives a negative value and keeps the measured width.
        int len = maxTextLength - getPaddingLeft() - getPaddingRight();
        if (len > 0) {
            availableWidth = len;
        }
        internalSetTextSize((int) textSize);
    }

    /**
     * Resize the text size to fit the available width
     *
     * @param maxTextSize largest text size to try
     */
    private void internalSetTextSize(int maxTextSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxTextSize)}, this, changeQuickRedirect, false, 10477, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If the largest size already fits, no search is needed; the binary search below runs only
        // when textSize is too wide.
        if (sizeTester.compareSize(maxTextSize) < 0) {
            // Sizes go to super.setTextSize in pixels, bypassing the overridden setters, which
            // would overwrite textSize and call autoSize again; Spanned text gets one pixel less
            // when the size is above 1.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, getText() instanceof Spanned && maxTextSize > 1 ? maxTextSize - 1 : maxTextSize);
        } else {
            // Start size search
            int minTextSize = (int) this.minTextSize;
            int textSize = binarySearch(minTextSize, maxTextSize, sizeTester);

            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, getText() instanceof Spanned && textSize > 1 ? textSize - 1 : textSize);
        }
    }


    /**
     * Binary search for best size using the given sizeTester.
     *
     * @param start      Starting of the range. the lowest size.
     * @param firstErronousStart End of the range. the highest size.
     * @param sizeTester The SizeTester sizeTester.
     * @return optimal text size in pixes.
     */
    private int binarySearch(int start, int firstErronousStart, final SizeTester sizeTester) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(start), new Integer(firstErronousStart), sizeTester}, this, changeQuickRedirect, false, 10478, new Class[]{int.class, int.class, SizeTester.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int lastBest = start;
        int lo = start;
        int hi = firstErronousStart;
        int mid = 0;
        int midValCmp = 0;
        // Example with start 2 and end 10, where sizes up to 6 fit: mid 6 fits, so lo becomes 7;
        // mid 8 is too wide, so hi and lastBest become 7; mid 7 is too wide, so hi and lastBest
        // become 6, the loop ends and 6 is returned.
        while (lo <= hi) {
            // The unsigned shift halves the sum correctly even if lo + hi overflows int.
            mid = (lo + hi) >>> 1;
            midValCmp = sizeTester.compareSize(mid);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                // Reached only with a tester that can return 0; the one built in the constructor
                // never does.
                return mid;
            }
        }
        // make sure to return last best
        // this is what should always be returned
        return lastBest;

    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(before), new Integer(after)}, this, changeQuickRedirect, false, 10479, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onTextChanged(text, start, before, after);
        // With no maxTextLength, or with empty text, refitting is left to the next onMeasure.
        if (maxTextLength > 0 && !TextUtils.isEmpty(text)) {
            autoSize();
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 10480, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        if (maxTextLength > 0 && w != oldw) {
            autoSize();
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 10481, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure, so getMeasuredWidth in autoSize reads the width just
        // measured.
        autoSize();
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        if (PatchProxy.proxy(new Object[]{new Integer(unit), new Float(size)}, this, changeQuickRedirect, false, 10473, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final Context context = getContext();
        // Falls back to system resources when there is no context; the size is converted to pixels
        // and stored as the upper bound, while the size actually applied still comes from
        // autoSize.
        final Resources r = context == null ? Resources.getSystem() : context.getResources();
        textSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        autoSize();
    }

    public void setMaxTextLength(final int maxTextLength) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxTextLength)}, this, changeQuickRedirect, false, 10475, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.maxTextLength = maxTextLength;
        // The same pixel value also caps the view's own width through setMaxWidth.
        setMaxWidth(this.maxTextLength);
        autoSize();
    }
}
