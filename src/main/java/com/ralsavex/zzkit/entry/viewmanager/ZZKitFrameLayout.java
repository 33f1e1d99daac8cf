/*
 * A FrameLayout that carries a settable title string and is marked with ZZKitViewInterface; its
 * constructors pass straight through to FrameLayout.
 */
package com.ralsavex.zzkit.entry.viewmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public class ZZKitFrameLayout extends FrameLayout implements ZZKitViewInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setTitle is called, since no constructor assigns it.
     */
    public String title;

    /**
     * The int parameter is ignored and only the context reaches FrameLayout, so no XML attributes
     * or style are applied.
     */
    public ZZKitFrameLayout(@NonNull Context context, int ignored) {
        super(context);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ZZKitFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZKitFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
