/*
 * Draws a horizontally scrolling strip of text tabs, built from a list of LuxuryTabItem, with a
 * rounded indicator under the current tab. setTabs inflates one wrapper view per item into
 * tabContainer, or only retitles the existing views when the count matches. A one-shot layout
 * listener then scrolls the current tab into view. A click notifies tabChangedListener, restyles
 * the old and new tabs through selectTab, and sends a click event when a page id was given.
 * highlightTab, setTabUnSelect and onDraw share the selection state in currentItem and
 * selectedView, and only currentItem is saved and restored.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.imagepreviewer.R;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.List;
import java.util.Locale;

/**
 * Package: com.ralsavex.base.imagepreviewer.luxury
 */
public class LuxuryTabView extends HorizontalScrollView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 图片Tab 实体
     */
    public interface LuxuryTabItem {

        /**
         * 返回 tab 的文案
         */
        String getTitle();

        String getTabName();
    }

    public interface OnTabChangedListener {
        void onTabChanged(View view, int index);
    }

    /**
     * Index of the selected tab; onDraw places the indicator under the child at this index, and
     * getTabView highlights the tab whose position matches it.
     */
    public int currentItem = 0;
    /**
     * Set from the item count in setTabs; onDraw and scrollToChild do nothing while it is 0.
     */
    public int tabCount;

    /**
     * These dimensions are written here in dp and turned into pixels in the constructor, so after
     * construction they hold pixel values.
     */
    public int scrollOffset = 52;
    public int tabPadding = 12;

    public int indicatorHeight = 3;
    public int indicatorWidth = 15;
    public int indicatorMarginBottom = 2;

    /**
     * Kept in dp, not pixels: the constructor converts attribute values back to dp, and the text
     * size calls apply them as dp.
     */
    public int selectedTextSize = 20;
    public int unselectedTextSize = 14;

    public int selectedTextColor = Color.BLACK;

    public int unselectedTextColor = Color.GRAY;

    /**
     * A single instance is passed to addView for every tab: wrap-content width, full height.
     */
    public LinearLayout.LayoutParams tabLayoutParams;

    public final RectF indicatorRect = new RectF();
    public Paint indicatorPaint;
    /**
     * Last x position passed to scrollTo by scrollToChild, which skips the call when the new
     * target is equal; no other code in this class writes it.
     */
    public int lastScrollX = 0;
    public Locale locale;

    public OnTabChangedListener tabChangedListener;
    public LinearLayout tabContainer;

    public boolean bold = true;
    public boolean ignoreTextColor = false;
    /**
     * The view last passed to highlightTab; selectTab resets its style before highlighting the new
     * tab.
     */
    public View selectedView;

    public LuxuryTabView(Context context) {
        this(context, null);
    }

    public LuxuryTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuxuryTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches tabContainer to the viewport width when the tabs together are narrower than
        // the view.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, so without this the indicator would never be drawn.
        setWillNotDraw(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams parl = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(parl);
        addView(tabContainer);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converted to pixels first, so these pixel values are the defaults when the attributes
        // below are absent.
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                scrollOffset, dm);
        indicatorHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        indicatorWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, dm);
        indicatorMarginBottom = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorMarginBottom, dm);
        tabPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LuxuryTabView);
        int indicatorColor = a.getColor(R.styleable.LuxuryTabView_indicatorColor,
                Color.RED);
        indicatorMarginBottom = a.getDimensionPixelSize(R.styleable.LuxuryTabView_indicatorMarginBottom,
                indicatorMarginBottom);
        tabPadding = a.getDimensionPixelSize(R.styleable.LuxuryTabView_tabPaddingLeftRight,
                tabPadding);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.LuxuryTabView_indicatorHeight,
                indicatorHeight);
        indicatorWidth = a.getDimensionPixelSize(R.styleable.LuxuryTabView_indicatorWidth,
                indicatorWidth);
        // getDimension returns pixels, so the default is scaled up by density and the result
        // scaled back down to dp. Example at density 3: the default 20 goes in as 60px and comes
        // out as 20, and an attribute of 16dp reads as 48px and also comes out as 16.
        selectedTextSize = Math.round(a.getDimension(R.styleable.LuxuryTabView_tabTextSelSize,
                selectedTextSize * dm.density) / dm.density);
        unselectedTextSize = Math.round(a.getDimension(R.styleable.LuxuryTabView_tabTextUnSelSize,
                unselectedTextSize * dm.density) / dm.density);
        selectedTextColor = a.getColor(R.styleable.LuxuryTabView_indicatorSelTextColor, selectedTextColor);
        unselectedTextColor = a.getColor(R.styleable.LuxuryTabView_indicatorUnSelTextColor, unselectedTextColor);
        ignoreTextColor = a.getBoolean(R.styleable.LuxuryTabView_ignoreTextColor, false);
        // The TypedArray must be recycled after its last read; every attribute is read above.
        a.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicatorColor);

        tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    public void setTabs(List<? extends LuxuryTabItem> curItems, String pageIdForTrack) {
        if (PatchProxy.proxy(new Object[]{curItems, pageIdForTrack}, this, changeQuickRedirect, false, 602, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no items, the tabs are cleared but tabCount keeps its previous value; onDraw and
        // scrollToChild then find no child at any index.
        if (curItems == null || curItems.size() == 0) {
            if (tabContainer != null) {
                tabContainer.removeAllViews();
            }
            return;
        }

        tabCount = curItems.size();
        tabContainer.setGravity(Gravity.LEFT);
        // Views are rebuilt only when the number of tabs changes; with the same count, the
        // existing views are retitled and the click listeners keep their indices.
        if (tabCount != tabContainer.getChildCount()) {
            tabContainer.removeAllViews();

            // getTabView adds each view into tabContainer at index i, so building in ascending
            // order keeps tab order equal to list order. The tag on each wrapper is the item
            // itself.
            for (int i = 0; i < tabCount; i++) {
                // A null item gets an empty title and an empty tracking name.
                String itemTitle = UtilExport.ARRAY.getItem(curItems, i) != null ? UtilExport.ARRAY.getItem(curItems, i).getTitle() : "";
                String tabNameForTrack = UtilExport.ARRAY.getItem(curItems, i) != null ? UtilExport.ARRAY.getItem(curItems, i).getTabName() : "";

                final View tabView = getTabView(i, itemTitle, tabNameForTrack, pageIdForTrack);
                tabView.setTag(curItems.get(i));
            }

        } else {
            for (int i = 0; i < tabCount; i++) {
                TextView textView = getTabTitleView(i);
                if (textView != null) {
                    // A null item gets an empty title here too, as in the rebuild path above.
                    textView.setText(curItems.get(i) != null ? curItems.get(i).getTitle() : "");
                    // In this path the item is stored as the tag of the title TextView, while the
                    // rebuild path stores it on the wrapper view.
                    textView.setTag(curItems.get(i));
                }
            }
        }
        // Child positions are known only after layout, so the scroll waits for the next global
        // layout. Each setTabs call adds a listener, and each listener removes itself the first
        // time it runs.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 619, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentItem = getCurrentItem();
                scrollToChild(currentItem, 0);
            }
        });
    }

    /**
     * selectedView must already be set, which getTabView does for the tab at currentItem during a
     * rebuild, and index must name an existing child. selectTab restyles the tabs and updates
     * currentItem but does not scroll.
     */
    public final void selectTab(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 605, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final View noSelView = selectedView;
        setTabUnSelect(noSelView);
        final View selView = tabContainer.getChildAt(index);
        highlightTab(selView, index);
        currentItem = index;
    }


    /**
     * Gives a tab its unselected size, plain typeface when bold is on, and unselected color unless
     * ignoreTextColor is set.
     */
    private void setTabUnSelect(View tabView) {
        if (PatchProxy.proxy(new Object[]{tabView}, this, changeQuickRedirect, false, 612, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        final TextView tabTextView = tabView.findViewById(R.id.tv_title);
        // Sizes are applied as dp; selectedTextSize and unselectedTextSize read from attributes
        // were converted to dp values when read.
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unselectedTextSize);
        if (bold) {
            tabTextView.setTypeface(null, Typeface.NORMAL);
        }
        if (!ignoreTextColor) {
            tabTextView.setTextColor(unselectedTextColor);
        }
        tabTextView.setVisibility(VISIBLE);
    }

    public void setSelectTab(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 606, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        selectTab(position);
    }

    /**
     * Inflates one tab without attaching it, wires its click handler, styles it by comparing
     * position with currentItem, and inserts it into tabContainer at position before returning it.
     */
    private View getTabView(int position, String title, String tabNameForTrack, final String pageId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), title, tabNameForTrack, pageId}, this, changeQuickRedirect, false, 604, new Class[]{Integer.TYPE, String.class, String.class, String.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }

        final View wrapperView = LayoutInflater.from(getContext()).inflate(R.layout.image_previewer_original_tab, tabContainer,
                false);

        final TextView textView = wrapperView.findViewById(R.id.tv_title);
        setTabTitle(textView, title);

        // The click handler keeps the index captured at build time, so it stays correct as long as
        // the view is not moved within the container.
        final int curIndex = position;
        wrapperView.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 620, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The listener runs before selectTab, so inside onTabChanged getCurrentItem still
                // returns the previous tab.
                if (tabChangedListener != null) {
                    tabChangedListener.onTabChanged(wrapperView, curIndex);
                }
                selectTab(curIndex);

                // The click event is sent only when setTabs received a non-null page id.
                if (pageId != null) {
                    // zpm 点击
                    ZPMTracker.INSTANCE.trackZpmClick(pageId, "431", curIndex, tabNameForTrack, null);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if (position == getCurrentItem()) {
            highlightTab(wrapperView, position);
        } else {
            setTabUnSelect(wrapperView);
        }

        tabContainer.addView(wrapperView, position, tabLayoutParams);

        return wrapperView;
    }

    /**
     * Reads tabPadding when called, so setTabPadding only affects tabs built after it.
     */
    private void setTabTitle(TextView textView, String title) {
        if (PatchProxy.proxy(new Object[]{textView, title}, this, changeQuickRedirect, false, 607, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setFocusable(true);
        textView.setPadding(tabPadding, 0, tabPadding, 0);
    }

    //开放方法，用于继承实现自定义偏移计算
    public int getCustomOffset() {
        return -1;
    }

    // 自定义偏移大于0时使用自定义偏移，否则使用默认的 scrollOffset
    private int getSelfExpectOffset(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 609, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A subclass can override getCustomOffset; any value above 0 replaces scrollOffset, and
        // the default of -1 keeps scrollOffset.
        int customOffset = getCustomOffset();
        return customOffset > 0 ? customOffset : scrollOffset;
    }

    /**
     * Scrolls so the child at position begins scrollOffset pixels from the left edge; the first
     * tab is aligned to the edge with no offset.
     */
    private void scrollToChild(int position, int offset) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(offset)}, this, changeQuickRedirect, false, 608, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || tabCount == 0) {
            return;
        }
        View selectedChild = tabContainer.getChildAt(position);
        int newScrollXX = 0;
        if (selectedChild != null) {
            newScrollXX = selectedChild.getLeft();
        }
        // Example: child left 300px, offset 0, position 2, scrollOffset 52dp at density 3 (156px)
        // gives scrollTo(144). A missing child is treated as left 0, and HorizontalScrollView
        // clamps a target outside its scroll range.
        newScrollXX = newScrollXX + offset;
        if (position > 0) {
            int selfExpectOffset = getSelfExpectOffset(position);
            newScrollXX -= selfExpectOffset;
        }

        if (newScrollXX != lastScrollX) {
            lastScrollX = newScrollXX;
            scrollTo(newScrollXX, 0);
        }
    }

    /**
     * Records the tab as selectedView and gives it the selected size, bold typeface when bold is
     * on, and selected color unless ignoreTextColor is set.
     */
    public void highlightTab(View selected, int position) {
        if (PatchProxy.proxy(new Object[]{selected, new Integer(position)}, this, changeQuickRedirect, false, 611, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        selectedView = selected;
        final TextView tabTextView = selected.findViewById(R.id.tv_title);
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
        if (bold) {
            tabTextView.setTypeface(null, Typeface.BOLD);
        }
        if (!ignoreTextColor) {
            tabTextView.setTextColor(selectedTextColor);
        }
        tabTextView.setVisibility(VISIBLE);
    }

    /**
     * Returns null when there is no child at index, so the same-count path in setTabs skips such a
     * slot.
     */
    private TextView getTabTitleView(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 613, new Class[]{Integer.TYPE}, TextView.class);
        if (proxy.isSupported) {
            return (TextView) proxy.result;
        }
        final View tabView = getTabView(index);
        if (tabView == null) {
            return null;
        }
        final TextView textView = tabView.findViewById(R.id.tv_title);
        return textView;
    }

    private View getTabView(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 614, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return tabContainer == null ? null : tabContainer.getChildAt(index);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getTabCount() {
        return tabCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 610, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // A color of 0 is fully transparent, so drawing is skipped.
        if (isInEditMode() || tabCount == 0 || indicatorPaint.getColor() == 0) {
            return;
        }

        final int height = getHeight();

        // An index beyond the children makes currentTab null, and then no indicator is drawn.
        View currentTab = tabContainer.getChildAt(currentItem);
        if (currentTab == null) {
            return;
        }

        final float lineLeft = currentTab.getLeft();
        final float lineRight = currentTab.getRight();
        // Centers an indicator of width indicatorWidth under the tab. Example: left 100, right
        // 200, width 45 gives a margin of 27.5 and spans 127.5 to 172.5; a tab narrower than
        // indicatorWidth gives a negative margin, so the bar spreads past the tab.
        final float lineMargin = (lineRight - lineLeft - indicatorWidth) / 2f;
        indicatorRect.left = lineLeft + lineMargin;
        // The bar sits indicatorMarginBottom above the bottom padding and is indicatorHeight tall.
        indicatorRect.top = height - indicatorHeight - getPaddingBottom() - indicatorMarginBottom;
        indicatorRect.right = lineRight - lineMargin;
        indicatorRect.bottom = height - getPaddingBottom() - indicatorMarginBottom;
        // A corner radius of half the height gives the bar rounded ends.
        canvas.drawRoundRect(indicatorRect, indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 615, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Expects the state produced by onSaveInstanceState; only currentItem is restored, and
        // requestLayout asks for a new layout pass.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentItem = savedState.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 616, new Class[0], Parcelable.class);
        if (proxy.isSupported) {
            return (Parcelable) proxy.result;
        }
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPosition = currentItem;
        return savedState;
    }

    /**
     * Carries the parent scroll state plus the selected tab index; the int is written after the
     * parent state and read back in the same order.
     */
    public static class SavedState extends BaseSavedState {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 621, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }

        /**
         * Parcelable requires a public static CREATOR field to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SavedState createFromParcel(Parcel in) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 622, new Class[]{Parcel.class}, SavedState.class);
                if (proxy.isSupported) {
                    return (SavedState) proxy.result;
                }
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 623, new Class[]{Integer.TYPE}, Object[].class);
                if (proxy.isSupported) {
                    return (SavedState[]) proxy.result;
                }
                return new SavedState[size];
            }
        };
    }

    /**
     * Replaces any earlier listener; null turns off notification.
     */
    public void seTabChangedListener(OnTabChangedListener tabChangedListener) {
        this.tabChangedListener = tabChangedListener;
    }

    /**
     * When false, highlightTab and setTabUnSelect leave the typeface untouched.
     */
    public void setBold(boolean bold) {
        this.bold = bold;
    }

    /**
     * Read by getTabView when a tab is added, so only tabs built afterwards use the new params.
     */
    public void setTabItemLayoutParams(LinearLayout.LayoutParams tabLayoutParams) {
        this.tabLayoutParams = tabLayoutParams;
    }

    /**
     * Expects pixels, since setTabTitle passes it straight to setPadding, unlike the dp default
     * converted in the constructor.
     */
    public void setTabPadding(int tabPadding) {
        this.tabPadding = tabPadding;
    }
}
