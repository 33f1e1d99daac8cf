/*
 * A LinearLayout whose drawing is bracketed by a RoundHelper. beginDraw runs on the canvas before
 * the normal draw and drawMask runs after it, and every size change is forwarded so the helper
 * works from the current bounds. The helper is set up from the attributes in the three-argument
 * constructor, which the other two constructors reach by delegation, so init runs once per
 * instance.
 */
package com.ralsavex.zztong.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.zztong.common.ui.helper.RoundHelper;

/**
 * 圆角 LinearLayout，圆角与描边由 RoundCorner 属性配置
 */
public class RoundLinearLayout extends LinearLayout {
    public final RoundHelper roundHelper = new RoundHelper();

    public RoundLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper.init(context, attrs, this);
    }

    @Override
    public void draw(Canvas canvas) {
        roundHelper.beginDraw(canvas);
        // The background and children are drawn between the two helper calls, so this order has to
        // stay as it is.
        super.draw(canvas);
        roundHelper.drawMask(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundHelper.onSizeChanged(w, h);
    }
}
