/*
 * Shows a horizontally scrolling row of tabs bound to a ViewPager, with a rounded indicator drawn
 * under the selected tab. setViewPager registers the shared PageListener and calls
 * triggerTabViewRequestLayout, which inflates one tab per adapter page. A tab shows an image when
 * an IPageTab adapter supplies tab data and there are at most five tabs, and a text title
 * otherwise. Pager scrolling writes selectedPosition and positionOffset; onDraw reads them to
 * slide the indicator, and scrollToTab uses them to keep the row in view. Tab clicks go through
 * the pager, so onPageSelected restyles the old and new tabs and notifies the listeners, and
 * SavedState keeps selectedPosition across recreation.
 */
package com.ralsavex.uilib.tablayout;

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
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ralsavex.uilib.R;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;

import java.util.Locale;

/**
 * @Description: Home Pager Title
 */
public class HomePagerTab extends HorizontalScrollView {
    public interface HomeTabItem {

    }

    public interface HomePageTabClickListener {
        /**
         * onTabClick 点击了第几个tab
         *
         * @param tabView
         * @param position
         */
        void onTabClick(View tabView, int position);
    }

    public interface HomePageTabChangedListener {
        /**
         * 滑动屏幕或者是点击，都会引起tab的变换。
         *
         * @param tabView
         * @param position
         */
        void onTabSelected(View tabView, int position);
    }

    /**
     * selectTabView derives the state from selectedByClick: null gives 0, true gives 1 and false
     * gives 2. Because selectedByClick is reset to false after every notification, 0 can only be
     * reported for the first selection after construction.
     */
    public interface HomePageTabChangedV2Listener {
        /**
         * onTabSelectedWithState 滑动屏幕或者是点击，都会引起tab的变换
         *
         * @param tabView
         * @param position
         * @param state    0为默认初始状态，1为点击选中，2为非点击选中
         */
        void onTabSelectedWithState(final View tabView, final int position,
                                    final int state);
    }

    /**
     * One listener instance, added to the pager in setViewPager; it drives the row's scrolling,
     * the indicator's movement and the restyling of tabs.
     */
    public final PageListener pageListener = new PageListener();

    public HomePageTabClickListener tabClickListener;

    /**
     * An adapter that also implements this supplies per-page tab data and styled titles.
     * triggerTabViewRequestLayout checks for it with instanceof; otherwise both stay null and only
     * getPageTitle is used.
     */
    public interface IPageTab {
        HomeTabVo getTabVo(int position);

        Spanned getTabTitleSpan(int position);
    }

    public HomePageTabChangedListener tabChangedListener;

    public HomePageTabChangedV2Listener tabChangedV2Listener;

    public ViewPager viewPager;

    public LinearLayout tabContainer;

    /**
     * Set only by triggerTabViewRequestLayout from the adapter count. Zero makes scrollToTab and
     * onDraw do nothing, and a value above five turns image tabs off.
     */
    public int tabCount;

    /**
     * Index of the tab the indicator is drawn under. onPageScrolled overwrites it with the left
     * page of the pair on screen, so mid-swipe toward a previous page it is one less than the
     * pager's current item.
     */
    public int selectedPosition = 0;

    /**
     * Fraction, from 0 up to 1, of the way toward the tab at selectedPosition + 1, copied from the
     * pager; onDraw interpolates the indicator with it.
     */
    public float positionOffset = 0;

    public Paint indicatorPaint;

    /**
     * These defaults are in dp and are converted to pixels in the constructor before XML
     * attributes may override them.
     */
    public int defaultTabWidth = 52;
    // tab padding
    public int tabPadding = 12;
    // indicator高度为3dp
    public int indicatorHeight = 3;
    // indicator宽度为15dp
    public int indicatorWidth = 15;
    // indicator 底部 间距
    public int indicatorMarginBottom = 2;

    // 字体尺寸
    public int selectedTextSize = 20;
    public int unselectedTextSize = 14;

    /**
     * ARGB colors applied to titles unless ignoreTextColor is set.
     */
    public int selectedTextColor = 0xff000000;
    public int unselectedTextColor = 0xff888888;

    public Locale locale;

    // indicator rectF
    public RectF indicatorRect = new RectF();

    /**
     * Layout params shared by every tab added to the container; their width also sizes the image
     * of image tabs in generateTabView.
     */
    public LinearLayout.LayoutParams tabItemLayoutParams;

    /**
     * The tab view last passed to selectTabView. onPageSelected, and clicks made without a pager,
     * unselect it before selecting the new tab.
     */
    public View selectedView;
    /**
     * Last scroll x requested by scrollToTab, compared so that repeated calls with the same target
     * skip scrollTo.
     */
    public int lastScrollX = 0;

    // true: 字体加粗显示

    public boolean bold = true;
    //true:ignore text color
    public boolean ignoreTextColor = false;
    //若这个值为null表示是程序设置的选中，不为null表示是用户滑动或者点击的选中
    public Boolean selectedByClick=null;
    public HomePagerTab(Context context) {
        this(context, null);
    }

    public HomePagerTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePagerTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // fillViewport lets the container stretch to the full width when the tabs are narrower
        // than the view. willNotDraw must be false, or this ViewGroup would skip onDraw, where the
        // indicator is painted.
        setFillViewport(true);
        setWillNotDraw(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabContainer);

        // Converts the dp defaults to pixels, truncating; e.g. 3dp at density 2.625 gives 7.875
        // and then 7. Text sizes are converted as dp rather than sp, and are later applied as raw
        // pixels.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        defaultTabWidth =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultTabWidth, dm);
        indicatorHeight =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        indicatorWidth =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, dm);
        indicatorMarginBottom =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorMarginBottom, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
        selectedTextSize =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize, dm);
        unselectedTextSize =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, unselectedTextSize, dm);

        // Attribute values override the converted defaults. getDimensionPixelSize returns pixels,
        // so both sources end up in the same unit, and the indicator color falls back to red.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomePagerTab);

        int indicatorColor =
                typedArray.getColor(R.styleable.HomePagerTab_homeIndicatorColor, Color.RED);

        indicatorMarginBottom =
                typedArray.getDimensionPixelSize(R.styleable.HomePagerTab_indicatorMarginBottom,
                        indicatorMarginBottom);

        tabPadding = typedArray.getDimensionPixelSize(R.styleable.HomePagerTab_homeTabPaddingLeftRight,
                tabPadding);

        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.HomePagerTab_homeIndicatorHeight,
                indicatorHeight);
        indicatorWidth =
                typedArray.getDimensionPixelSize(R.styleable.HomePagerTab_homeIndicatorWidth,
                        indicatorWidth);
        selectedTextSize = typedArray.getDimensionPixelSize(R.styleable.HomePagerTab_homeTabTextSelSize,
                selectedTextSize);
        unselectedTextSize = typedArray.getDimensionPixelSize(R.styleable.HomePagerTab_homeTabTextUnSelSize,
                unselectedTextSize);
        selectedTextColor = typedArray.getColor(R.styleable.HomePagerTab_homeIndicatorSelTextColor,
                selectedTextColor);
        unselectedTextColor = typedArray.getColor(R.styleable.HomePagerTab_homeIndicatorUnSelTextColor,
                unselectedTextColor);
        ignoreTextColor = typedArray.getBoolean(R.styleable.HomePagerTab_ignoreTextColor, false);
        typedArray.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        indicatorPaint.setColor(indicatorColor);

        tabItemLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        if (null == locale) {
            locale = getResources().getConfiguration().locale;
        }
    }

    /**
     * Subclasses may return a positive pixel gap to leave before the scrolled-to tab; the -1 here
     * makes scrollToTab use defaultTabWidth instead.
     */
    public int getScrollOffset() {
        return -1;
    }

    /**
     * Scrolls so the tab, shifted by positionOffset pixels, sits one gap from the left edge. E.g.
     * a tab with left 300, offset 0 and defaultTabWidth 156px gives scrollX 144. Only the first
     * tab with no offset skips the subtraction, which keeps it flush at the start.
     */
    private void scrollToTab(int tabPosition, int positionOffset) {
        if (tabCount == 0) {
            return;
        }

        View tabView = tabContainer.getChildAt(tabPosition);
        // A missing child, i.e. a position beyond the built tabs, is measured from 0.
        int newScrollX = tabView != null ? tabView.getLeft() : 0;
        newScrollX += positionOffset;
        if (tabPosition > 0 || positionOffset > 0) {
            newScrollX -= getScrollOffset() > 0 ? getScrollOffset() : defaultTabWidth;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    public class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            selectedPosition = position;
            HomePagerTab.this.positionOffset = positionOffset;
            if ((tabContainer.getChildCount() > 0)
                    && (tabContainer.getChildAt(position) != null)) {
                // Converts the fraction to pixels using the current tab's width; e.g. offset 0.25
                // on a 200px tab targets 50px past its left edge.
                scrollToTab(position, (int) (positionOffset
                        * tabContainer.getChildAt(position).getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            // When scrolling settles, snaps to the pager's current item with no offset, dropping
            // any fractional scroll left over from the drag.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Relies on selectedView having been set when setViewPager built the tabs. The old tab
            // is restyled first, so it does not stay in the selected style.
            setTabUnSelect(selectedView);
            selectTab(tabContainer.getChildAt(position), position);
        }
    }

    /**
     * The pager's adapter must already be set, otherwise this throws. It then listens for page
     * changes and builds every tab from the adapter.
     */
    public void setViewPager(ViewPager pager) {

        viewPager = pager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager.addOnPageChangeListener(pageListener);
        triggerTabViewRequestLayout(false);
    }

    /**
     * 给某个tab设置一些自定义的布局样式
     *
     * @param itemLayoutParams
     */
    public void setTabItemLayoutParams(LinearLayout.LayoutParams itemLayoutParams) {
        // Only tabs built afterwards are affected, because each tab is added with these params
        // when triggerTabViewRequestLayout runs.
        this.tabItemLayoutParams = itemLayoutParams;
    }

    public void setHomePageTabChangedListener(HomePageTabChangedListener homeTabChangeListener) {
        this.tabChangedListener = homeTabChangeListener;
    }

    public void setHomePageTabChangeV2Listener(HomePageTabChangedV2Listener homeTabChangeListener) {
        this.tabChangedV2Listener = homeTabChangeListener;
    }

    public void setHomePageTabClickListener(HomePageTabClickListener homeTabClickListener) {
        this.tabClickListener = homeTabClickListener;
    }

    /**
     * 设置ta的左右padding
     *
     * @param tabPadding
     */
    public void setTabPadding(int tabPadding) {
        // Read in setText, so only tabs generated afterwards get the new padding.
        this.tabPadding = tabPadding;
    }

    public void setBold(boolean bold) {
        // Read on every select and unselect, so the change applies from the next restyle.
        this.bold = bold;
    }

    @SuppressLint("NewApi")
    protected void triggerTabViewRequestLayout(boolean notifyDataChanged) {
        // Rebuilds from scratch, so it can run again after the adapter's count or titles change.
        // tabCount is refreshed before generateTabView reads it.
        tabContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        tabContainer.setGravity(Gravity.LEFT);
        for (int i = 0; i < tabCount; i++) {

            CharSequence charSequence = viewPager.getAdapter().getPageTitle(i);
            // A null page title becomes an empty string.
            String titleStr = charSequence == null ? "" : charSequence.toString();
            Spanned titleSpan = null;
            if (viewPager.getAdapter() instanceof IPageTab) {
                titleSpan = ((IPageTab) viewPager.getAdapter()).getTabTitleSpan(i);
            }
            HomeTabVo tabVo = null;
            if (viewPager.getAdapter() instanceof IPageTab) {
                tabVo = ((IPageTab) viewPager.getAdapter()).getTabVo(i);
            }
            View tabView = generateTabView(i, titleStr, titleSpan, tabVo);
            // must set a tag for tabview
            tabView.setTag(R.string.tag_home_tab_vo, tabVo);
            final int position = i;
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the coming selection as user-clicked, so the V2 listener receives
                    // state 1; selectTabView clears the flag after notifying.
                    selectedByClick=true;
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(v, position);
                    }
                    if (viewPager != null) {
                        // The selection then arrives through PageListener.onPageSelected, which
                        // restyles the tabs and notifies the listeners.
                        viewPager.setCurrentItem(position);
                    } else {
                        // Without a pager, the tab is restyled here directly and selectedPosition
                        // is updated so that getCurrentItem follows the click.
                        setTabUnSelect(selectedView);
                        selectTab(tabContainer.getChildAt(position), position);
                        selectedPosition = position;
                    }
                }
            });
            // The tag set above must exist before selectTab or setTabUnSelect run, since both read
            // it to choose between image and text styling. For the current tab, selectTab also
            // notifies the listeners, before the view is attached.
            boolean tabSelect = i == getCurrentItem();
            if (tabSelect) {
                selectTab(tabView, i);
                refreshTabImage(tabVo, true);
            } else {
                setTabUnSelect(tabView);
                refreshTabImage(tabVo, false);
            }
            prefetchImage(tabVo);
            tabContainer.addView(tabView, i, tabItemLayoutParams);
        }
        // Child left edges stay zero until layout has run, so the scroll to the current tab waits
        // for the next global layout. The listener removes itself, so it fires once per rebuild.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        selectedPosition = getCurrentItem();
                        scrollToTab(selectedPosition, 0);
                    }
                });
    }

    public final void refreshTabImage(HomeTabVo tabVo, boolean tabSelect) {
        if (tabVo == null) {
            return;
        }
        if (!tabVo.hasTabData()) {
            return;
        }
        UIImageUtils.prefetchImage(null);
    }

    /**
     * Uses the same guards as refreshTabImage and is called for every tab during a rebuild,
     * whatever its selection.
     */
    private void prefetchImage(HomeTabVo tabVo) {
        if (tabVo == null || !tabVo.hasTabData()) {
            return;
        }
        UIImageUtils.prefetchImage(null);
    }

    /**
     * 选中某个tab view
     *
     * @param tabView
     */
    public void selectTab(View tabView, int position) {
        // Always reports the selection to the listeners; call selectTabView with state false to
        // restyle without notifying.
        selectTabView(tabView, position, true);
    }

    /**
     * The image branch uses the same test as generateTabView: a HomeTabVo tag with tab data and at
     * most five tabs. A tab therefore keeps the form it was built in. With state true, both
     * listeners are told and selectedByClick is reset to false.
     */
    public void selectTabView(View tabView, int position, boolean state) {
        selectedView = tabView;
        TextView tabTitleView = (TextView) tabView.findViewById(R.id.tv_title);
        ZZSimpleDraweeView zzSimpleDraweeView = (ZZSimpleDraweeView) tabView.findViewById(R.id.sdv_tab_img);
        Object object = tabView.getTag(R.string.tag_home_tab_vo);
        if (object instanceof HomeTabVo && ((HomeTabVo) object).hasTabData() && tabCount <= 5) {
            HomeTabVo tabVo = (HomeTabVo) object;
            // The image is reloaded only when the tab data is not already marked as selected.
            if (!tabVo.isSelect) {
                UIImageUtils.setViewSnapshotPlaceholder(zzSimpleDraweeView);
                UIImageUtils.setImageUrlNoAutoPlay(zzSimpleDraweeView, null);
            }
            zzSimpleDraweeView.setVisibility(View.VISIBLE);
            tabTitleView.setVisibility(View.GONE);
        } else {
            tabTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            if (bold) {
                // Bold is applied on top of the current typeface; setTabUnSelect reverses it with
                // a NORMAL typeface.
                tabTitleView.setTypeface(tabTitleView.getTypeface(), Typeface.BOLD);
            }
            if(!ignoreTextColor) {
                tabTitleView.setTextColor(selectedTextColor);
            }
            zzSimpleDraweeView.setVisibility(View.GONE);
            tabTitleView.setVisibility(View.VISIBLE);
        }
        if (state) {
            if (tabChangedListener != null) {
                tabChangedListener.onTabSelected(tabView, position);
            }
            if (tabChangedV2Listener != null) {
                int selectedByUserClick=0;
                if(selectedByClick!=null){
                    selectedByUserClick=selectedByClick?1:2;
                }
                tabChangedV2Listener.onTabSelectedWithState(tabView, position,selectedByUserClick);
            }
            selectedByClick=false;
        }
    }

    /**
     * Mirrors the selected styling. It hides the bottom sign view in every case, then takes the
     * image branch under the same test, or else sets text with the unselected size and color. The
     * tab view must contain the title, image and sign views from the tab layout.
     */
    private void setTabUnSelect(View tab) {
        TextView tabTitleView = (TextView) tab.findViewById(R.id.tv_title);
        ZZSimpleDraweeView zzSimpleDraweeView = (ZZSimpleDraweeView) tab.findViewById(R.id.sdv_tab_img);
        ZZSimpleDraweeView tabBottomSignView =
                (ZZSimpleDraweeView) tab.findViewById(R.id.img_tab_layout_item_sign);
        tabBottomSignView.setVisibility(View.GONE);
        Object object = tab.getTag(R.string.tag_home_tab_vo);
        if (object instanceof HomeTabVo && ((HomeTabVo) object).hasTabData() && tabCount <= 5) {
            HomeTabVo tabVo = (HomeTabVo) object;
            UIImageUtils.setViewSnapshotPlaceholder(zzSimpleDraweeView);
            UIImageUtils.setImageUrlNoAutoPlay(zzSimpleDraweeView, null);
            zzSimpleDraweeView.setVisibility(View.VISIBLE);
            tabTitleView.setVisibility(View.GONE);
        } else {
            tabTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
            if (bold) {
                // Typeface.create with NORMAL drops the bold style that selectTabView added.
                tabTitleView.setTypeface(Typeface.create(tabTitleView.getTypeface(), Typeface.NORMAL),
                        Typeface.NORMAL);
            }
            if(!ignoreTextColor) {
                tabTitleView.setTextColor(unselectedTextColor);
            }
            zzSimpleDraweeView.setVisibility(View.GONE);
            tabTitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Falls back to selectedPosition when no pager is attached; click handling keeps that field
     * current.
     */
    public int getCurrentItem() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return selectedPosition;
    }

    /**
     * @return int tabCount
     */
    public int getTabCount() {
        return tabCount;
    }

    /**
     * 实现类重写
     */
    protected View generateTabView(int position, String tabTitle, Spanned tabTitleSpan, HomeTabVo tabVo) {

        // Subclasses may override this to build a different tab, but the returned view must still
        // hold the ids that selectTabView and setTabUnSelect look up. Inflating against the
        // container without attaching gives the view matching layout params, and
        // triggerTabViewRequestLayout adds it.
        View tabView= LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item,tabContainer,false);
        // An image tab needs tab data and between one and five tabs. Its image width follows
        // tabItemLayoutParams.width, which is WRAP_CONTENT unless replaced, and the title text is
        // set only for text tabs.
        if(tabVo != null && tabVo.hasTabData() && tabCount<=5 && tabCount>0) {
            ZZSimpleDraweeView zzSimpleDraweeView = (ZZSimpleDraweeView) tabView.findViewById(R.id.sdv_tab_img);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) zzSimpleDraweeView.getLayoutParams();
            lp.width = tabItemLayoutParams.width;
            zzSimpleDraweeView.setLayoutParams(lp);
        }else{
            TextView tabTitleView1 = (TextView) tabView.findViewById(R.id.tv_title);
            setText(tabTitleView1,tabTitle,tabTitleSpan);
        }
        return tabView;
    }

    /**
     * A styled span from IPageTab wins over the plain title. The text is then centered on one
     * line, with tabPadding on both sides and the font family named in resources.
     */
    protected void setText(TextView tabTitleView,String tabTitle,Spanned tabTitleSpan) {
        if (tabTitleSpan != null) {
            tabTitleView.setText(tabTitleSpan);
        } else {
            tabTitleView.setText(tabTitle);
        }
        tabTitleView.setGravity(Gravity.CENTER);
        tabTitleView.setSingleLine();
        tabTitleView.setFocusable(true);

        tabTitleView.setTypeface(Typeface.create(getResources().getString(R.string.home_font_family), Typeface.NORMAL));

        tabTitleView.setPadding(tabPadding, 0, tabPadding, 0);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skipped in the editor preview and with no tabs, where getChildAt would return null.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // tab的指示点
        View currentTabView = tabContainer.getChildAt(selectedPosition);

        float lineLeft = currentTabView.getLeft();
        float lineRight = currentTabView.getRight();

        float width = lineRight-lineLeft;
        // indicator centered within the current tab
        lineLeft = (width - indicatorWidth) / 2F + lineLeft;
        // Example: a tab from 0 to 100 with indicatorWidth 30 gives left 35 and right 65.
        lineRight = lineRight-(width-indicatorWidth)/2F;
        // While dragging, both edges move linearly toward the centered slot in the next tab. With
        // the tab above, a next tab from 100 to 300 and offset 0.5, left becomes 0.5*35+0.5*185 =
        // 110 and right becomes 0.5*65+0.5*215 = 140. The upper bound check means nextTab exists.
        if (positionOffset > 0f && selectedPosition < (tabCount - 1)) {
            // indicator-left to next position allow slide animation for width &
            // left
            // indicator-right to next position allow slide animation for width &
            // right
            View nextTab = tabContainer.getChildAt(selectedPosition + 1);
            float nextLeft = nextTab.getLeft();
            float nextRight = nextTab.getRight();
            float nextWidth = nextRight - nextLeft;
            lineLeft = (1F - positionOffset) * lineLeft
                    + ((nextWidth - indicatorWidth) / 2F + nextLeft) * positionOffset;
            lineRight = (1F - positionOffset) * lineRight
                    + (nextRight - (nextWidth - indicatorWidth) / 2F) * positionOffset;
        }
        indicatorRect.left = lineLeft;
        // The bar is indicatorHeight tall and sits indicatorMarginBottom above the bottom padding.
        indicatorRect.top = height - indicatorHeight - getPaddingBottom() - indicatorMarginBottom;
        indicatorRect.right = lineRight;
        indicatorRect.bottom = height - getPaddingBottom() - indicatorMarginBottom;

        // The corner radius is half the height using integer division; e.g. a bar 7px high gets
        // radius 3, so its ends are almost fully round.
        canvas.drawRoundRect(indicatorRect, indicatorHeight / 2, indicatorHeight / 2, indicatorPaint);

    }

    /**
     * Expects the SavedState produced by onSaveInstanceState. Only selectedPosition is restored,
     * and requestLayout asks for a fresh layout pass.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.currentPosition;
        requestLayout();
    }

    /**
     * Carries selectedPosition across recreation on top of the superclass state. writeToParcel and
     * the Parcel constructor must keep the same order: super state first, then the int.
     */
    public static class SavedState extends BaseSavedState {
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
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }

        /**
         * Creator required by Parcelable so the framework can rebuild the state from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // The saved value may be the left page of an unfinished swipe, since onPageScrolled keeps
        // overwriting selectedPosition.
        savedState.currentPosition = selectedPosition;
        return savedState;
    }

}
