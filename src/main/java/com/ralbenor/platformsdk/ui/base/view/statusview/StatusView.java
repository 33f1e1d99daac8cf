/*
 * A FrameLayout that keeps a StatusHolder in a public field with a getter and setter. setHolder
 * assigns the field, paints the background white, then throws NullPointerException for a null
 * holder, after the assignment has already happened.
 */
package com.ralbenor.platformsdk.ui.base.view.statusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Objects;

public class StatusView extends FrameLayout {

    /**
     * Because the field is public, assigning it directly skips the white background and null check
     * that setHolder applies.
     */
    public StatusHolder holder;

    public StatusView(Context context) {
        super(context);
    }

    public StatusHolder getHolder() {
        return holder;
    }

    public void setHolder(StatusHolder holder) {
        this.holder = holder;
        setBackgroundColor(Color.WHITE);
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Objects.requireNonNull(this.holder);
        Objects.requireNonNull(this.holder);
        Objects.requireNonNull(this.holder);
        Objects.requireNonNull(this.holder);
        Objects.requireNonNull(this.holder);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
