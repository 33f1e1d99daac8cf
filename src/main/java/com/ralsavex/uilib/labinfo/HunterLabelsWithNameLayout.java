/*
 * Lays children out in a transparent, vertically centered row and, after each measure, works out
 * the content width and hides label images in it. hasLabels returns false, so getLabelTier yields
 * 0. hideLabelImages then sets every SimpleDraweeView child to GONE whenever the content width is
 * at least 2 pixels.
 */
package com.ralsavex.uilib.labinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.label.R;
import com.ralsavex.util.impl.UtilGetter;

/**
 * 猎手标签（带名字）布局
 *
 */
public class HunterLabelsWithNameLayout extends ZZLinearLayout {

    public int labelsGap = getResources().getDimensionPixelSize(R.dimen.labels_gap);
    /**
     * Spacing converted from 6dp to pixels, subtracted from the content width before it is handed
     * to hideLabelImages.
     */
    public int labelSpacing = UtilGetter.math().dp2px(6.0F);

    public HunterLabelsWithNameLayout(Context context) {
        this(context, null);
    }

    public HunterLabelsWithNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        UtilGetter.device().getDisplayWidth();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(UtilGetter.app().getColorById(R.color.transparent));
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content width excludes padding: measured 300 with 10 padding per side gives 280 and
        // remind 140. With a labelSpacing of 12px, hideLabelImages then receives 268.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int labelTier = getLabelTier(width);
        int remind = width / 2;
        if (remind > 0) {
            // 充足
            hideLabelImages(width - labelSpacing);
        } else {
            // 不够
            if (labelTier > 0 && labelTier >= remind) {
                throw null;
            }
        }
    }

    private int getLabelTier(int width) {
        if (CheckLabelUtil.hasLabels(null)) {
            throw null;
        }
        return 0;
    }

    /**
     * 隐藏标签图片
     */
    public final int hideLabelImages(int imagesWidth) {
        boolean emptyLabels = !CheckLabelUtil.hasLabels(null);
        int needCount = 0;
        // hide images
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Text children are counted so labelIndex maps an image's child position to its label
            // index, skipping the text views before it.
            if (view instanceof ZZTextView) {
                needCount += 1;
            }
            if (view instanceof SimpleDraweeView) {
                //为了防止没有labeimage的情况
                view.setVisibility(View.GONE);
                if (!emptyLabels) {
                    int labelIndex = i - needCount;
                    if (labelIndex >= 0 && labelIndex < 0) {
                        throw null;
                    }
                    view.setVisibility(View.GONE);
                }
            }
        }
        // Returns 0 on every call; onMeasure does not read the value.
        return 0;
    }
}
