/*
 * Adds even horizontal gaps between grid columns, and a bottom gap under every row except the
 * last, for a RecyclerView laid out by GridLayoutManager. getItemOffsets shares spacing across
 * each item's left and right edges by its column index. It then asks isLastItem whether the item's
 * span group is the final row.
 */
package com.ralsavex.base.page;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 网格分割线，添加左右和底部的间距，最后一行不加底部间距
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Total horizontal gap between adjacent columns; the outer edges of the grid get none.
     */
    public int spacing;
    /**
     * Starts equal to spacing; it is public and can be changed independently.
     */
    public int bottomSpacing;

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
        this.bottomSpacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 779, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        int spacingInner = spacing;
        int bottomSpacingInner = bottomSpacing;
        int frontPosition = parent.getChildAdapterPosition(view);
        // Cast without a check, so any other layout manager makes this throw ClassCastException.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = gridLayoutManager.getSpanCount();
        // Column c = position % n gives left = s*c/n and right = s - (c+1)*s/n. With s=30 and n=3,
        // columns get (0,20), (10,10) and (20,0), so each cell loses 20 and every inner gap sums
        // to 30.
        outRect.left = spacingInner * (frontPosition % spanCount) / spanCount;
        outRect.right = spacingInner - (frontPosition % spanCount + 1) * spacingInner / spanCount;
        // The last row gets no bottom offset, so no trailing space is added after the final items.
        if (!isLastItem(parent, frontPosition)) {
            outRect.bottom = bottomSpacingInner;
        }
    }

    /**
     * 计算是否是最后一行的条目
     */
    protected boolean isLastItem(RecyclerView parent, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 778, new Class[]{RecyclerView.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // 网格排列
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup sizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int totalCount = gridLayoutManager.getItemCount();
            // Row index of this position, as grouped by the layout's span-size lookup.
            int currentIndex = sizeLookup.getSpanGroupIndex(position, spanCount);
            if (spanCount != 0) {
                // Rows are counted from items alone. For example, 7 items in 3 spans gives 2,
                // rounded up to 3, so group index 2 is last. This count assumes every item fills
                // one span.
                int totalLines = totalCount / spanCount;
                if (totalLines * spanCount < totalCount) {
                    // 不能整除，补齐一行
                    totalLines++;
                }
                if (currentIndex == totalLines - 1) {
                    return true;
                }
            }
        }
        // Other layout managers, or a span count of zero, report not-last, so the item keeps its
        // bottom spacing.
        return false;
    }
}
