/*
 * Stacks a progress bar and a text label by inflating a layout into this FrameLayout, then
 * forwards progress and text to those two children. init attaches the inflated views and caches
 * references to them, which setProgress and setText use.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 进度按钮
 */
public class ProgressTextView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZZProgressBar progressBar;
    public ZZTextView textView;

    public ProgressTextView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ProgressTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressTextView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 10703, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported)
            return;
        // Inflating with this as the root adds the layout's children directly to this frame.
        View.inflate(context, R.layout.progress_textview, this);
        // The layout must contain views with these ids and of these types; otherwise the casts
        // throw, or a missing view leaves the field null and the setters below fail.
        progressBar = (ZZProgressBar) findViewById(R.id.progress_bar);
        textView = (ZZTextView) findViewById(R.id.tv_watch_origin);
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 10704, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        // Goes straight to the cached bar, so this needs init to have run first.
        progressBar.setProgress(progress);
    }

    /**
     * 设置文字内容
     */
    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10705, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        textView.setText(text);
    }
}
