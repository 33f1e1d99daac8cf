/*
 * Horizontal container with a transparent background whose every layout pass records how much
 * width its parent leaves it. onLayout calls setLabelsData, which stores getAvailableMaxWidth in
 * both availableWidth and contentWidth. That width is the parent's measured width minus this
 * view's margins and, inside a horizontal LinearLayout, also minus the parent's padding and the
 * widths and margins of visible siblings. draw shifts the canvas by getOffsetViewWidth, which
 * returns 0. relayoutTask requests a new layout and is removed on detach.
 */
package com.ralsavex.uilib.label;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Collection;

@Deprecated
public class ZZLabelsLinearLayoutV2 extends ZZLinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int marginRight = getResources().getDimensionPixelSize(R.dimen.labels_gap);
    /**
     * Result of the last layout pass; Integer.MAX_VALUE while the view has no parent.
     */
    public int availableWidth;
    /**
     * Reset to 0, then set equal to availableWidth on each layout pass.
     */
    public int contentWidth;

    public ZZLabelsLinearLayoutV2(Context context) {
        this(context, null);
    }

    public ZZLabelsLinearLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(UtilGetter.appUtil().getColorById(R.color.transparent));
    }

    @Override
    public void onDetachedFromWindow() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11923, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancels a pending relayoutTask once the view leaves the window.
        this.removeCallbacks(relayoutTask);
    }

    /**
     * 重新请求布局
     */
    public Runnable relayoutTask = new Runnable() {
        @Override
        public void run() {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11927, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            requestLayout();
        }
    };

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 11924, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // Runs on every layout pass, so the stored widths follow each change in the parent or its
        // siblings.
        setLabelsData(r - l);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 11916, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 右间隔
     */
    public void setMarignRight(int marignRight) {
        this.marginRight = marignRight;
    }

    public void setLayoutMaxWidth(int widthDp) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(widthDp)}, this, changeQuickRedirect, false, 11917, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        UtilGetter.displayUtil().dp2px(widthDp);
    }

    /**
     * 获取父布局中可用的最大宽度
     */
    public int getAvailableMaxWidth() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11926, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (getParent() == null) {
            // With no parent there is no limit, so the largest int is returned.
            return Integer.MAX_VALUE;
        }
        int maxWith = 0;
        int paddingLeft = 0;
        int paddingRight = 0;
        int margin = 0;
        int listMargin = 0;
        // The cast requires this view's layout params to be MarginLayoutParams.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        margin = params.leftMargin + params.rightMargin;
        paddingLeft = ((ViewGroup) getParent()).getPaddingLeft();
        paddingRight = ((ViewGroup) getParent()).getPaddingRight();
        maxWith = ((ViewGroup) getParent()).getMeasuredWidth();
        if (getParent() instanceof LinearLayout) {
            // In a vertical LinearLayout, and in any other parent, only this view's own margins
            // are taken off, not the parent's padding.
            if (((LinearLayout) getParent()).getOrientation() == LinearLayout.VERTICAL) {
                maxWith = maxWith - margin;
            } else {
                //横向兼容  后面还有几个child就要相应的压缩
                int left = 0;
                //left要减去其余的item的视窗宽度
                for (int i = 0; i < ((ViewGroup) getParent()).getChildCount(); i++) {
                    if (((ViewGroup) getParent()).getChildAt(i) != this) {
                        View child = ((ViewGroup) getParent()).getChildAt(i);
                        // Cast holds because a LinearLayout parent gives its children
                        // LinearLayout.LayoutParams.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                        int childMargin = layoutParams.leftMargin + layoutParams.rightMargin;
                        // GONE siblings take no space, margins included; INVISIBLE ones still
                        // count.
                        if (child.getVisibility() != View.GONE) {
                            left += (child.getMeasuredWidth() + childMargin);
                        }
                    }
                }
                // Example: parent 400, padding 10 + 10, one sibling 80 wide with 8 of margins, own
                // margins 12: 400 - 20 - 88 - 12 = 280. listMargin is always 0 here.
                maxWith = maxWith - (paddingLeft + paddingRight) - left - (listMargin + margin);
            }

        } else {
            maxWith = maxWith - (listMargin + margin);
        }
        return maxWith;
    }

    private void setLabelsData(int childW) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(childW)}, this, changeQuickRedirect, false, 11922, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        availableWidth = getAvailableMaxWidth();
        contentWidth = 0;
        if (UtilGetter.collectionUtil().getSize((Collection) null) > 0) {
            throw new NullPointerException();
        }
        contentWidth = availableWidth;
    }

    public int getInnersWidth() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11920, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Returns 0 unless a patch redirect supplies another value.
        return 0;
    }

    public int getOffsetViewWidth() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11925, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        canvas.save();
        // With an offset of 0 the shift has no visible effect; save and restore keep any
        // translation limited to this view's own drawing.
        canvas.translate(getOffsetViewWidth(), 0);
        super.draw(canvas);
        canvas.restore();
    }
}
