/*
 * Shows as many child labels in one horizontal row as fit and hides the rest. After each layout
 * pass, onLayout hands the inner width to updateShowNumber. That method walks the children in
 * order, adding each visible child's measured width plus labelGap to a running total, and sets a
 * child GONE once the total passes the smaller of that width and getAvailableMaxWidth.
 * getAvailableMaxWidth works out the room left after the parent's padding and the sibling widths.
 * When a label is hidden after at least one was kept, a relayout is posted so the row is laid out
 * again without it.
 */
package com.ralsavex.uilib.labinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.dao.LabInfo;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.label.R;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

public class ZZLabelsNormalLayout extends ZZLinearLayout {
    /**
     * Checked by PatchProxy at the start of each patched method; when a patch reports the call as
     * handled, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    public List<LabInfo> labInfos;
    /**
     * Spacing added after every visible label, the last one included, when the widths are summed
     * against the limit.
     */
    public int labelGap = getResources().getDimensionPixelSize(R.dimen.labels_gap);
    /**
     * Read once when the view is built, so later changes to the display size are not picked up.
     */
    public int displayWidth = UtilGetter.getDeviceUtil().getDisplayWidth();
    
    /**
     * Requests layout and a redraw; it is removed from the message queue in onDetachedFromWindow.
     */
    public Runnable layoutRunnable;
    
    public ZZLabelsNormalLayout(Context context) {
        this(context, null);
    }
    
    public ZZLabelsNormalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);
        // ViewGroups skip onDraw by default; clearing this flag makes onDraw run.
        setWillNotDraw(false);
        
        layoutRunnable = new Runnable() {
            @Override
            public void run() {
                requestLayout();
                invalidate();
            }
        };
    }
    
    public void setLabInfos(List<LabInfo> labInfos) {
        if (PatchProxy.proxy(new Object[]{labInfos}, this, changeQuickRedirect, false, 11983, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the caller's list by reference, so later edits to that list are seen through this
        // field.
        this.labInfos = labInfos;
        UtilGetter.getCollectionUtil().getSize(this.labInfos);
        
    }
    
    /**
     * Description: 设置当前的maxWidth
     *
     * @param maxWidth: maxWidth
     */
    public void setMaxWidth(int maxWidth) {
        int pw = displayWidth;
        if (maxWidth >= 0) {
            pw = maxWidth;
        }
    }
    
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{changed ? (byte) 1 : (byte) 0, new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 11979, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // Inner width between the paddings, e.g. l=0 and r=300 with 10 px padding on each side
        // gives 280. Visibility changes only after super has placed the children, which is why
        // updateShowNumber posts a relayout.
        int layoutWidth = r - l - getPaddingLeft() - getPaddingRight();
        updateShowNumber(layoutWidth);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 11978, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11980, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
    }
    
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11977, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Drops a pending layoutRunnable so it does not run once the view is detached.
        removeCallbacks(layoutRunnable);
    }
    
    /**
     * Left empty, so no gravity passed here is applied, including the CENTER_VERTICAL set in the
     * constructor.
     */
    @Override
    public void setGravity(int gravity) {
    }
    
    /**
     * Description: 更新当前可以展示的子view数量
     *
     * @param layoutWidth:
     */
    private void updateShowNumber(int layoutWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutWidth)}, this, changeQuickRedirect, false, 11975, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        
        // The limit is the smaller of the two widths; with no parent, getAvailableMaxWidth returns
        // Integer.MAX_VALUE, so layoutWidth alone decides.
        int maxWidth = Math.min(layoutWidth, getAvailableMaxWidth());
        
        int childCount = getChildCount();
        int labCount = 0;//已展示的标签数
        int totalChildWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Only VISIBLE children count, so a child set GONE here is skipped in later passes and
            // stays hidden until other code shows it again.
            if (child.getVisibility() == View.VISIBLE) {
                totalChildWidth += child.getMeasuredWidth() + labelGap;
                // Example: limit 200, gap 8 and widths 60, 80, 70 give totals 68 and 156, both
                // kept, then 234, which is hidden. The total only grows, so every visible child
                // after the first hidden one is hidden too.
                if (totalChildWidth <= maxWidth) {
                    child.setVisibility(View.VISIBLE);
                    labCount++;
                } else {
                    child.setVisibility(View.GONE);
                    // A relayout is posted for each hidden child, but only once at least one label
                    // was kept; if the first label alone overflows, it is hidden without a post.
                    if (labCount != 0) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                requestLayout();
                                invalidate();
                            }
                        });
                    }
                }
            }
        }
    }
    
    /**
     * Description: 最大宽度
     *
     * @return int
     */
    public int getAvailableMaxWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11976, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // With no parent, the parent sets no limit.
        if (getParent() == null) {
            return Integer.MAX_VALUE;
        }
        
        int usedWidthWithPadding = ((ViewGroup) getParent()).getPaddingLeft() + ((ViewGroup) getParent()).getPaddingRight();
        int usedOtherChildWidth = 0;
        
        // In a horizontal LinearLayout the siblings share the row, so their space is taken off.
        // E.g. a parent 400 wide with 16 px padding on each side and one visible sibling 100 wide
        // with margins 4 and 4 leaves 400 - 32 - 108 = 260.
        if (getParent() instanceof LinearLayout && ((LinearLayout) getParent()).getOrientation() == HORIZONTAL) {
            for (int i = 0; i < ((ViewGroup) getParent()).getChildCount(); i++) {
                if (((ViewGroup) getParent()).getChildAt(i) == this) {
                    
                } else {
                    View child = ((ViewGroup) getParent()).getChildAt(i);
                    // The cast holds because children of a LinearLayout carry
                    // LinearLayout.LayoutParams; the measured widths come from the parent's latest
                    // measure pass.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    int marginWidth = layoutParams.leftMargin + layoutParams.rightMargin;
                    if (child.getVisibility() != GONE) {
                        usedOtherChildWidth += child.getMeasuredWidth() + marginWidth;
                    }
                }
            }
            return ((ViewGroup) getParent()).getMeasuredWidth() - usedWidthWithPadding - usedOtherChildWidth;
        } else {
            // For any other parent, the full measured width is returned, with no padding or
            // sibling space taken off.
            return ((ViewGroup) getParent()).getMeasuredWidth();
        }
    }
}
