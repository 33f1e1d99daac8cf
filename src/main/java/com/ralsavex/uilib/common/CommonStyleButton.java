/*
 * Text view styled as a button: the constructor reads the style attribute from XML, defaulting to
 * 1, and applyStyle sets a matching background drawable and text color state list. setStyle
 * reapplies a style at runtime using the view's own context. Values 1, 2 and 3 pick the strong,
 * second and weak resources; any other value falls back to strong.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 公用样式的button
 */
public class CommonStyleButton extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * SOURCE retention means this annotation only marks int parameters and has no effect at
     * runtime; nothing here limits the values to 1 to 3.
     */
    @Retention( RetentionPolicy.SOURCE)
    public @interface ButtonStyle {};


    public CommonStyleButton(Context context) {
        this(context, null);
    }

    public CommonStyleButton(Context context, @Nullable AttributeSet set) {
        this(context, set, 0);
    }

    public CommonStyleButton(Context context, @Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        if (PatchProxy.proxy(new Object[]{context, set, defStyleAttr}, this, changeQuickRedirect, false, 10532, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The default of 1 gives the strong style when the attribute is absent; the value is read
        // out before recycle, because the TypedArray can't be used after that.
        TypedArray array = context.obtainStyledAttributes(set, R.styleable.CommonStyleButton);
        applyStyle(context, array.getInt(R.styleable.CommonStyleButton_style, 1));
        array.recycle();

    }

    /**
     * Declared final, so a subclass can't override this while the constructor calls it before the
     * subclass is set up.
     */
    public final void applyStyle(Context context, @ButtonStyle int tag) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(tag)}, this, changeQuickRedirect, false, 10533, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (tag) {
            case 1: {   //强样式
                this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_strong_style));
                this.setTextColor(context.getResources().getColorStateList(R.color.btn_strong_color));
                break;
            }
            case 2: {   //次强
                this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_second_style));
                this.setTextColor(context.getResources().getColorStateList(R.color.btn_second_color));
                break;
            }
            case 3: {   //弱样式
                this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_weak_style));
                this.setTextColor(context.getResources().getColorStateList(R.color.btn_weak_color));
                break;
            }
            // Unknown values get the strong look, the same as the XML default.
            default: {
                this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_strong_style));
                this.setTextColor(context.getResources().getColorStateList(R.color.btn_strong_color));
            }
        }
    }

    public void setStyle(@ButtonStyle int tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 10534, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        applyStyle(getContext(), tag);
    }
}
