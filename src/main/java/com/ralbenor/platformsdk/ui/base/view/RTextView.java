/*
 * TextView whose background is one GradientDrawable owned by the view, so the corner radius and
 * fill colour change by mutating that drawable. A compound icon can sit on one side and is swapped
 * for a pressed variant when updateIcon is called.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角背景的TextView：背景为setBackgroundColorNormal的颜色、setCornerRadius的圆角
 */
public class RTextView extends AppCompatTextView {
    /**
     * Created once per instance and installed in the constructor; the setters below mutate it, so
     * setBackground never needs calling again.
     */
    private final GradientDrawable background = new GradientDrawable();
    /**
     * 图标位置：1左，2上，3右，4下
     */
    public int iconDirection;
    public Drawable iconNormal;
    public Drawable iconPressed;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(background);
    }

    /**
     * 按当前按下状态把iconNormal或iconPressed放到iconDirection指定的一侧
     */
    public void updateIcon() {
        // Falls back to iconNormal when the view is not pressed or no pressed icon exists. For
        // example, a pressed view with a null iconPressed shows iconNormal.
        Drawable icon = isPressed() && iconPressed != null ? iconPressed : iconNormal;
        // Only the slot matching iconDirection receives the icon. Any value outside 1 to 4,
        // including the default 0, clears all four compound drawables.
        setCompoundDrawablesWithIntrinsicBounds(iconDirection == 1 ? icon : null, iconDirection == 2 ? icon : null,
                iconDirection == 3 ? icon : null, iconDirection == 4 ? icon : null);
    }

    public void setCornerRadius(float radius) {
        background.setCornerRadius(radius);
    }

    public void setBackgroundColorNormal(int color) {
        background.setColor(color);
    }
}
