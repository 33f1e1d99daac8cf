/*
 * Shows a horizontal row of label images, each 15dp tall with a width taken from the label's own
 * width-to-height ratio, hiding the labels that do not fit in the measured width. setLabels stores
 * a converted list, resets visibleCount to its size, clears layoutDone and requests layout. The
 * first layout pass with a positive width then fits the labels once: with no moreText all width
 * goes to images, otherwise visibleCount is lowered until the images fit and the rest is reserved
 * for text. Both paths add placeholder image views up to visibleCount, bind labels to them in
 * setLabelsData and post relayoutTask, which onDetachedFromWindow cancels.
 */
package com.ralsavex.uilib.label;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.storagelibrary.dao.LabInfo;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.labinfo.LabelUtil;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

/**
 * 由线性布局(ZZSimpleDraweeView)实现
 */
@Deprecated
public class ZZLabelsLinearLayout extends ZZLinearLayout {
    /**
     * When this static redirect is set and PatchProxy reports a call as supported, each method
     * returns straight away, or returns the proxy's result, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Text shown after the labels; null or empty sends onLayout down the image-only path.
     */
    public String moreText = "";
    /**
     * Gap in pixels after each image, used both as the view's right margin and in every width sum.
     */
    public int marginRight = getResources().getDimensionPixelSize(R.dimen.labels_gap);
    /**
     * Set on paint before measuring moreText; the measured value is then passed through dp2px.
     */
    public float textSize = 14;
    public int textColor = UtilGetter.appUtil().getColorById(R.color.zzBlackColorForText);
    public List<LabInfo> labels;
    /**
     * Makes onLayout fit the labels only once per setLabels call; setLabels clears it.
     */
    public boolean layoutDone;
    /**
     * How many labels may show: the full list size after setLabels, lowered by setWidthWithText,
     * and also the number of placeholder children addPlaceholders aims for.
     */
    public int visibleCount;
    /**
     * Passed to ConvertLabelUtil by setLabels and then set back to 0.
     */
    public int targetPosition = 0;

    /**
     * 用来计算文本的长度
     */
    public Paint paint = new Paint();

    public ZZLabelsLinearLayout(Context context) {
        this(context, null);
    }

    public ZZLabelsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onDetachedFromWindow() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11910, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Drops a relayout request posted during fitting so it does not run once the view is off
        // screen.
        this.removeCallbacks(relayoutTask);
    }

    /**
     * 重新请求布局
     */
    public Runnable relayoutTask = new Runnable() {
        @Override
        public void run() {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11915, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            // Runs in a later frame, so widths changed during onLayout are measured in a fresh
            // pass; layoutDone stays true, so that pass does not fit the labels again.
            requestLayout();
        }
    };

    /* 首次拿到有效的宽度时计算标签的显示 */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 11911, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // With no width yet nothing is fitted and layoutDone stays false, so a later pass retries.
        if (getMeasuredWidth() > 0) {
            if (layoutDone) {
                return;
            }
            layoutDone = true;
            int measuredWidth = getMeasuredWidth();
            // Null or empty text is normalised to "" and the full width goes to images.
            if (UtilGetter.stringUtil().isNullOrEmpty(moreText, false)) {
                moreText = "";
                applyTextWidth("", 0);
                setWidth(measuredWidth);
            } else {
                setWidthWithText(measuredWidth);
            }
        }
    }

    /**
     * 右间隔
     */
    public void setMarignRight(int marignRight) {
        this.marginRight = marignRight;
    }

    public void setLabels(List<LabInfo> labels) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{labels}, this, changeQuickRedirect, false, 11899, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the current targetPosition field, which is 0 after any earlier call unless set
        // again from outside.
        setLabels(labels, targetPosition);
    }

    private void setLabels(List<LabInfo> labels, int targetPosition) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(targetPosition), labels}, this, changeQuickRedirect, false, 11900, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.labels = ConvertLabelUtil.convertLabels(labels, targetPosition);
        this.targetPosition = 0;
        // Every new list starts from its full label count, so a count lowered for an earlier,
        // shorter or wider list does not hide labels of this one; the layout pass lowers it again
        // when the labels do not fit.
        visibleCount = UtilGetter.collectionUtil().getSize(this.labels);
        // Cleared so the next onLayout fits the new list instead of returning early.
        this.layoutDone = false;
        requestLayout();
    }

    /**
     * 按可用宽度显示标签图片
     */
    private void setWidth(int maxW) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(maxW)}, this, changeQuickRedirect, false, 11907, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // Placeholders must exist before setLabelsData, which only binds children already added.
        addPlaceholders();
        setLabelsData(maxW);
        // Posted rather than requested directly, so the new child widths get their own measure
        // pass after this layout finishes.
        this.post(relayoutTask);
    }

    public final void addPlaceholders() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11908, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        int childCount = getChildCount();
        // Only adds children and never removes any; extra ones are hidden by setLabelsData.
        // Example: 2 children with visibleCount 5 adds 3 views.
        if (labels != null && childCount < visibleCount) {
            final int defHeight = 15;
            int defHeightPx = UtilGetter.displayUtil().dp2px(defHeight);
            for (int i = 0; i < visibleCount - childCount; i++) {
                ZZSimpleDraweeView draweeView = new ZZSimpleDraweeView(getContext());
                //确保占位
                LayoutParams params = new LayoutParams(0, defHeightPx);
                params.setMargins(0, 0, marginRight, 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                draweeView.setLayoutParams(params);
                GenericDraweeHierarchy hierarchy;
                // An existing hierarchy is reused; otherwise a default one is built and attached.
                if (draweeView.getHierarchy() != null) {
                    hierarchy = draweeView.getHierarchy();
                } else {
                    hierarchy = new GenericDraweeHierarchyBuilder(this.getResources())
                            .build();
                    draweeView.setHierarchy(hierarchy);
                }
                // FIT_CENTER keeps the label image's aspect ratio inside the sized box.
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                addView(draweeView);
            }
        }
    }

    /**
     * 有文案时按剩余的宽度显示标签图片
     */
    private void setWidthWithText(int maxWidth) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(maxWidth)}, this, changeQuickRedirect, false, 11912, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        //其余文案的部分
        if (moreText == null) {
            moreText = "";
        }
        int availableWidth = 0;
        int imageW = calculateWidth(visibleCount);
        // Example: three labels of 100px each with a 10px gap need 330px; with maxWidth 300
        // visibleCount drops to 2, giving 220, and the loop stops.
        while (maxWidth < imageW) {
            //宽度不够时就不断的缩小visibleCount
            if (UtilGetter.collectionUtil().getSize(labels) > 0) {
                visibleCount--;
                imageW = calculateWidth(visibleCount);
            }
        }
        //文案再额外留出6dp
        availableWidth = maxWidth - calculateWidth(visibleCount) - UtilGetter.displayUtil().dp2px(6);
        int width = 0;
        if (paint != null && moreText != null) {
            paint.setTextSize(textSize);
            width = UtilGetter.displayUtil().dp2px(paint.measureText(moreText));
        }
        // Text narrower than the space wraps its content; wider text is capped at availableWidth.
        if (width < availableWidth) {
            applyTextWidth(moreText, LayoutParams.WRAP_CONTENT);
        } else {
            applyTextWidth(moreText, availableWidth);
        }
        addPlaceholders();
        // The fitted images width, not maxWidth, is the budget, so images never spill into the
        // text's space.
        setLabelsData(imageW);
        this.post(relayoutTask);
    }

    /**
     * Walks all children, counting text views so that pos is an image's index in labels. Each
     * image view is hidden first and is shown again only if its index is below visibleCount, its
     * label has width and height, and the running total of widths plus gaps is still within
     * availableWidth.
     */
    private void setLabelsData(int availableWidth) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(availableWidth)}, this, changeQuickRedirect, false, 11909, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        //更新label对应的宽度及内容
        int lastWidth = 0;
        int textCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ZZTextView) {
                textCount++;
            }
            if (view instanceof SimpleDraweeView) {
                view.setVisibility(GONE);
                if (UtilGetter.collectionUtil().getSize(labels) == 0) {
                    continue;
                }
                // Example: children [text, image, image] give the image at i = 1 the position 0.
                int pos = i - textCount;
                if (pos < visibleCount && labels.size() > pos && pos >= 0) {
                    LabInfo labInfo = labels.get(pos);
                    if (labInfo != null && labInfo.getWidth() != null && labInfo.getHeight() != null) {
                        final int defHeight = 15;

                        float scale = 0;
                        // A zero height leaves scale at 0, so the view gets width 0 but its gap is
                        // still added to lastWidth.
                        if (labInfo.getHeight() > 0) {
                            scale = (float) labInfo.getWidth() / (float) labInfo.getHeight();
                            scale *= defHeight;
                        }
                        int width = UtilGetter.displayUtil().dp2px(scale);
                        LayoutParams params = (LayoutParams) view.getLayoutParams();
                        if (params.width != width) {
                            params.width = width;
                        }
                        LabelUtil.loadLabelImage((SimpleDraweeView) view, labInfo.getLabelImage());
                        lastWidth += UtilGetter.displayUtil().dp2px(scale) + marginRight;
                        // Example: with budget 220 and widths of 100 plus a 10 gap, the totals 110
                        // and 220 are shown and 330 is hidden.
                        if (availableWidth >= lastWidth) {
                            view.setVisibility(VISIBLE);
                        } else {
                            view.setVisibility(GONE);
                        }
                    } else {
                        view.setVisibility(GONE);
                    }
                } else {
                    view.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Adds the pixel widths and gaps of the first nums labels using the same 15dp formula as
     * setLabelsData. Labels lacking width or height add neither width nor gap. A null list, or
     * nums larger than the list, returns 0, as does nums of 0 or less.
     */
    public final int calculateWidth(int nums) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(nums)}, this, changeQuickRedirect, false, 11914, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        //根据可显示的数量计算将要占用的宽度
        float width = 0;
        int margins = 0;
        if (labels != null && nums <= labels.size()) {
            for (int i = 0; i < nums; i++) {
                LabInfo labInfo = labels.get(i);
                if (labInfo != null && labInfo.getWidth() != null && labInfo.getHeight() != null) {
                    final int defHeight = 15;
                    float scale = 0;
                    if (labInfo.getHeight() > 0) {
                        scale = (float) labInfo.getWidth() / (float) labInfo.getHeight();
                        scale *= defHeight;
                    }
                    // Each label width is converted to pixels on its own, as setLabelsData does,
                    // so the total matches the widths it adds up. marginRight is already in pixels.
                    width += UtilGetter.displayUtil().dp2px(scale);
                    margins += marginRight;
                }
            }
        }
        return (int) width + margins;
    }

    public final void applyTextWidth(String text, int width) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{text, new Integer(width)}, this, changeQuickRedirect, false, 11913, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

    }
}
