/*
 * RecyclerView item decoration that reserves space for and paints a divider beside and below each
 * item, with each adapter position's dividers supplied by a DividerLookup. getItemOffsets sets
 * left and bottom insets from the lookup's widths, following span rules for GridLayoutManager and
 * a last-item rule for LinearLayoutManager, and throws for any other layout manager. onDraw asks
 * the same lookup for each attached child and paints a bar at its right edge and one below it with
 * one shared Paint. Unless the lookup is replaced, every position gets a gray divider 2 pixels
 * wide.
 */
package com.ralsavex.uilib.recyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One Paint is reused for every bar; its color is set right before each draw.
     */
    public Paint dividerPaint = new Paint();

    /**
     * A null Divider from the lookup means no inset and no painting for that side.
     */
    public DividerLookup dividerLookup = new DefaultDividerLookup();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 12510, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        int itemCount = state.getItemCount();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Grid is checked first because GridLayoutManager extends LinearLayoutManager and would
        // otherwise take the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // spanIndex is the item's column and spanGroupIndex its row; with 3 spans of size 1,
            // position 7 is column 1 of row 2.
            int spanIndex = spanSizeLookup.getSpanIndex(childAdapterPosition, spanCount);
            int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(childAdapterPosition, spanCount);
            int lastSpanGroupIndex = spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount);
            String.format("spanIndex:%d,spanGroupIndex:%d,lastSpanGroupIndex:%d", spanIndex, spanGroupIndex, lastSpanGroupIndex);
            Divider verticalDivider = dividerLookup.getVerticalDivider(childAdapterPosition);
            Divider horizontalDivider = dividerLookup.getHorizontalDivider(childAdapterPosition);
            outRect.left = verticalDivider == null ? 0 : verticalDivider.width;
            outRect.bottom = horizontalDivider == null ? 0 : horizontalDivider.width;
            // The first column gets no left inset, so only the gaps between columns widen.
            if (spanIndex == 0) {
                outRect.left = 0;
            }
            // The first, last and second-to-last rows get no bottom inset; with 10 items in 3
            // spans the rows run 0 to 3, so only row 1 keeps its bottom inset.
            if (spanGroupIndex == lastSpanGroupIndex || spanGroupIndex == 0 || spanGroupIndex == lastSpanGroupIndex - 1)
                outRect.bottom = 0;
        } else if (layoutManager instanceof LinearLayoutManager) {
            Divider horizontalDivider = dividerLookup.getHorizontalDivider(childAdapterPosition);
            // Only the bottom inset is set in a linear list, so the vertical divider gets no
            // reserved space.
            outRect.bottom = horizontalDivider == null ? 0 : horizontalDivider.width;
            // no bottom divider after the last item
            if (childAdapterPosition == itemCount - 1) {
                outRect.bottom = 0;
            }
        } else
            throw new IllegalArgumentException("It is not currently supported StaggeredGridLayoutManager");
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 12509, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        int childCount = parent.getChildCount();
        // Only attached children are visited, so positions off screen are never painted.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildAdapterPosition(child);
            // Looked up per child on every draw, so a lookup that varies by position changes what
            // is painted as well as the insets.
            Divider verticalDivider = dividerLookup.getVerticalDivider(childAdapterPosition);
            Divider horizontalDivider = dividerLookup.getHorizontalDivider(childAdapterPosition);
            if (verticalDivider != null) {
                drawVerticalDivider(canvas, child, verticalDivider);
            }
            if (horizontalDivider != null) {
                drawHorizontalDivider(canvas, child, horizontalDivider);
            }
        }
    }

    private void drawVerticalDivider(Canvas canvas, View child, Divider verticalDivider) {
        if (PatchProxy.proxy(new Object[]{canvas, child, verticalDivider}, this, changeQuickRedirect, false, 12512, new Class[]{Canvas.class, View.class, Divider.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a zero offset the bar spans the child's full height, extended down by the divider
        // width to fill the corner where it meets the horizontal bar.
        final int verticalOffset = 0;
        dividerPaint.setColor(verticalDivider.color);
        // With right 300, top 0, bottom 100 and width 2 the bar covers 300,0 to 302,102.
        canvas.drawRect(child.getRight(),
                child.getTop() + verticalOffset,
                child.getRight() + verticalDivider.width,
                child.getBottom() - verticalOffset + verticalDivider.width,
                dividerPaint);
    }

    private void drawHorizontalDivider(Canvas canvas, View child, Divider horizontalDivider) {
        if (PatchProxy.proxy(new Object[]{canvas, child, horizontalDivider}, this, changeQuickRedirect, false, 12511, new Class[]{Canvas.class, View.class, Divider.class}, Void.TYPE).isSupported) {
            return;
        }
        final int horizontalOffset = 0;
        dividerPaint.setColor(horizontalDivider.color);
        // Spans the child's width just below its bottom edge; with left 0, right 300, bottom 100
        // and width 2 it covers 0,100 to 300,102.
        canvas.drawRect(child.getLeft() + horizontalOffset,
                child.getBottom(),
                child.getRight() - horizontalOffset,
                child.getBottom() + horizontalDivider.width,
                dividerPaint);
    }

    /**
     * Returns null for both sides, so using it removes every inset and bar.
     */
    public static class SimpleDividerLookup implements DividerLookup {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SimpleDividerLookup() {
        }

        @Override
        public Divider getVerticalDivider(int position) {
            return null;
        }

        @Override
        public Divider getHorizontalDivider(int position) {
            return null;
        }
    }

    /**
     * Called with adapter positions from both getItemOffsets and onDraw.
     */
    public interface DividerLookup {
        Divider getVerticalDivider(int position);

        Divider getHorizontalDivider(int position);
    }

    /**
     * Inner class, so an instance needs an enclosing DividerItemDecoration; every position gets
     * the same Divider object.
     */
    public class DefaultDividerLookup implements DividerLookup {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Divider defaultDivider;

        /**
         * Built once, so changing defaultDivider's fields later alters every position at once.
         */
        public DefaultDividerLookup() {
            Divider.Builder builder = new Divider.Builder();
            builder.color = Color.GRAY;
            builder.width = 2;
            defaultDivider = builder.build();
        }

        @Override
        public Divider getVerticalDivider(int position) {
            return defaultDivider;
        }

        @Override
        public Divider getHorizontalDivider(int position) {
            return defaultDivider;
        }
    }

    /**
     * Like SimpleDividerLookup, it returns null for both sides, so no item gets a divider.
     */
    public static class CustomDividerLookup implements DividerLookup {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CustomDividerLookup() {
        }

        @Override
        public Divider getVerticalDivider(int position) {
            return null;
        }

        @Override
        public Divider getHorizontalDivider(int position) {
            return null;
        }
    }
}
