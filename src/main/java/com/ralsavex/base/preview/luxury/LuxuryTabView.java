/*
 * A horizontally scrolling tab strip. setTabItems inflates one title view per LuxuryTabItem into a
 * horizontal LinearLayout, styles the tab at currentItem as selected and, after the next layout
 * pass, scrolls that tab into view. A click notifies OnTabChangedListener, and selectTab then
 * swaps the selected and unselected text styles. onDraw paints a rounded indicator centered under
 * the tab at currentItem. currentItem is the state shared by selection, drawing, scrolling and
 * saved instance state, while the styling setters only affect tabs that are created or restyled
 * after they are called.
 */
package com.ralsavex.base.preview.luxury;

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
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;
import java.util.Locale;

/**
 * 精品tab
 */
public class LuxuryTabView extends HorizontalScrollView {

	/**
	 * Hook read by PatchProxy in each method below: when a patch is installed for a method, the
	 * patch runs and its result replaces the method body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/** Tab容器 */
	public LinearLayout tabContainer;
	/** Tab数量 */
	public int tabCount;
	/**
	 * Index of the selected tab. setTabItems clamps it to the last tab, and onRestoreInstanceState
	 * can overwrite it.
	 */
	public int currentItem = 0;

	/** 默认的滚动偏移，getCustomScrollOffset未给出正值时使用 */
	public int tabMinWidth = 52;
	/**  Tab item的左右padding */
	public int tabPadding = 12;

	/** 指示器的height */
	public int indicatorHeight = 3;
	/** 指示器的width */
	public int indicatorWidth = 15;
	/** 指示器的margin bottom */
	public int indicatorMarginBottom = 2;

	/** 文字的选中字体大小 */
	public int tabTextSelSize = 20;
	/** 文字的未选中字体大小 */
	public int tabTextUnSelSize = 14;
	/** 文字的选中字体颜色 */
	public int selTextColor = 0xFF000000;
	/** 文字的未选中字体颜色 */
	public int unSelTextColor = 0xFF888888;
	/**
	 * The tab view last styled as selected. selectTab unstyles it before styling the new tab, so
	 * it must be non-null before selectTab runs; addTab sets it for the tab at currentItem.
	 */
	public View selectedView;

	public Paint indicatorPaint;
	/**
	 * Reused by each onDraw call rather than allocated on every draw.
	 */
	public final RectF indicatorRect = new RectF();

	/** itemview 的measure param */
	public LinearLayout.LayoutParams tabItemLayoutParams;
	/**
	 * Last target passed to scrollTo. scrollToChild skips scrolling when the new target equals it.
	 */
	public int lastScrollX = 0;
	/**
	 * When true, selected titles are made bold and unselected ones normal. When false, the
	 * typeface is not touched.
	 */
	public boolean bold = true;
	/**
	 * When true, neither text color is applied, so titles keep the color they already have.
	 */
	public boolean ignoreTextColor = false;
	public Locale locale;

	/**
	 * Called on every tab click before the selection changes; it may be null.
	 */
	public OnTabChangedListener tabChangedListener;

	public LuxuryTabView(Context context) {
		this(context, null);
	}

	public LuxuryTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LuxuryTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Lets the tab container stretch to the scroll view's width when the tabs together are
		// narrower than it.
		setFillViewport(true);
		// A scroll view skips onDraw by default; clearing this flag lets the indicator in onDraw
		// be painted.
		setWillNotDraw(false);

		tabContainer = new LinearLayout(context);
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabContainer);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The field defaults are dp and are converted to pixels here; for example, 52dp at density
		// 3 becomes 156px. The styled attributes read below replace these pixel values when they
		// are set in XML.
		tabMinWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabMinWidth, dm);
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
		indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, dm);
		indicatorMarginBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorMarginBottom, dm);
		tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LuxuryTabView);

		// Red is used when no indicator color is given.
		int indicatorColor = a.getColor(R.styleable.LuxuryTabView_indicatorColor, Color.RED);
		indicatorMarginBottom = a.getDimensionPixelSize(R.styleable.LuxuryTabView_indicatorMarginBottom,
				indicatorMarginBottom);
		tabPadding = a.getDimensionPixelSize(R.styleable.LuxuryTabView_tabPaddingLeftRight, tabPadding);
		indicatorHeight = a.getDimensionPixelSize(R.styleable.LuxuryTabView_indicatorHeight, indicatorHeight);
		indicatorWidth = a.getDimensionPixelSize(R.styleable.LuxuryTabView_indicatorWidth, indicatorWidth);
		// These sizes are read as pixels and converted back to dp, since setTabSelected and
		// setTabUnSelect apply them with COMPLEX_UNIT_DIP.
		tabTextSelSize = Math.round(a.getDimension(R.styleable.LuxuryTabView_tabTextSelSize, tabTextSelSize * dm.density) / dm.density);
		tabTextUnSelSize = Math.round(a.getDimension(R.styleable.LuxuryTabView_tabTextUnSelSize, tabTextUnSelSize * dm.density) / dm.density);

		selTextColor = a.getColor(R.styleable.LuxuryTabView_indicatorSelTextColor, selTextColor);
		unSelTextColor = a.getColor(R.styleable.LuxuryTabView_indicatorUnSelTextColor, unSelTextColor);
		ignoreTextColor = a.getBoolean(R.styleable.LuxuryTabView_ignoreTextColor, false);

		a.recycle();

		// 初始化画笔
		indicatorPaint = new Paint();
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setStyle(Paint.Style.FILL);
		indicatorPaint.setColor(indicatorColor);

		// Default params for each tab: the width wraps the title and the height fills the strip.
		// Call setTabItemLayoutParams before tabs are added to replace them.
		tabItemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
				.LayoutParams.MATCH_PARENT);
		if (locale == null) {
			locale = getResources().getConfiguration().locale;
		}
	}

	/**
	 * 设置item数据
	 *
	 * @param tabItems tab items
	 */
	public void setTabItems(List<? extends LuxuryTabItem> tabItems) {
		if (PatchProxy.proxy(new Object[]{tabItems}, this, changeQuickRedirect, false, 1852, new Class[]{List.class},
				Void.TYPE).isSupported) {
			return;
		}
		// Empty or null input clears the views and resets tabCount.
		if (tabItems == null || tabItems.size() == 0) {
			if (tabContainer != null) {
				tabContainer.removeAllViews();
			}
			tabCount = 0;
			return;
		}
		tabCount = tabItems.size();
		// Keeps the selection in range when the new list is shorter; for example, currentItem 4
		// with 3 items becomes 2.
		if (currentItem >= tabCount) {
			currentItem = tabCount - 1;
		}
		tabContainer.setGravity(Gravity.LEFT);

		// Views are rebuilt only when the count changes. With the same count, the existing views
		// are reused and only their titles and tags are updated, so their current selected or
		// unselected styling stays as it was.
		if (tabCount != tabContainer.getChildCount()) {
			tabContainer.removeAllViews();
			for (int i = 0; i < tabCount; i++) {
				// A null item gets an empty title. Each tab view is tagged with its item.
				String title = UtilGetter.getCollectionUtil().getItem(tabItems, i) != null ?
						((LuxuryTabItem) UtilGetter.getCollectionUtil().getItem(tabItems, i)).getTitle() : "";
				View tabView = addTab(i, title);
				tabView.setTag(tabItems.get(i));
			}
		} else {
			for (int i = 0; i < tabCount; i++) {
				TextView textView = getTabTextView(i);
				if (textView != null) {
					textView.setText(tabItems.get(i).getTitle());
					textView.setTag(tabItems.get(i));
				}
			}
		}
		// Scrolling waits for the next layout pass, because the tab's getLeft is known only after
		// layout. The listener removes itself so it runs once per setTabItems call.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1869, new Class[0],
						Void.TYPE).isSupported) {
					return;
				}
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				currentItem = getCurrentItem();
				scrollToChild(currentItem, 0);
			}
		});
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 添加Tab项
	 *
	 * @param position Index
	 * @param text     title
	 * @return 添加的Tab
	 */
	private View addTab(final int position, String text) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), text}, this, changeQuickRedirect,
				false, 1854, new Class[]{Integer.TYPE, String.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Inflated with the container as parent but not attached, so the view can be inserted at
		// the given index further down.
		View contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.image_previewer_original_tab, tabContainer,
				false);
		TextView textView = contentView.findViewById(R.id.tv_title);
		// The text setup has its own patch hook; when a patch handles it, the default styling here
		// is skipped.
		if (!PatchProxy.proxy(new Object[]{textView, text}, this, changeQuickRedirect, false, 1857,
				new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
			textView.setText(text);
			textView.setGravity(Gravity.CENTER);
			textView.setSingleLine();
			textView.setFocusable(true);
			textView.setTypeface(Typeface.create(getResources().getString(R.string.home_font_family), Typeface.NORMAL));
			textView.setPadding(tabPadding, 0, tabPadding, 0);
		}

		// position is captured when the tab is created. The listener is called before selectTab,
		// so getCurrentItem still returns the previous tab during onTabChanged.
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1870, new Class[]{View.class},
						Void.TYPE).isSupported) {
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				AutoTrackClick.INSTANCE.autoTrackOnClick(v);
				if (tabChangedListener != null) tabChangedListener.onTabChanged(v, position);
				selectTab(position);
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		// Only the tab that matches currentItem starts selected, which also records it as
		// selectedView.
		if (position == getCurrentItem()) {
			setTabSelected(contentView, position);
		} else {
			setTabUnSelect(contentView);
		}
		// All tabs added in this pass share the same tabItemLayoutParams instance.
		tabContainer.addView(contentView, position, tabItemLayoutParams);
		return contentView;
	}

	/**
	 * 选择tab
	 *
	 * @param position position
	 */
	public final void selectTab(int position) {
		if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1855, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// position must be a valid child index, because setTabSelected needs a non-null view.
		// Selecting the current index unstyles the tab and then restyles it. The strip is not
		// scrolled here.
		setTabUnSelect(selectedView);
		setTabSelected(tabContainer.getChildAt(position), position);
		currentItem = position;
	}

	private void scrollToChild(int position, int offset) {
		if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(offset)}, this, changeQuickRedirect, false, 1858, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if (tabCount == 0) {
			return;
		}

		View selectedChild = tabContainer.getChildAt(position);
		// The target is the child's left edge plus offset. For every tab after the first, a
		// lead-in from getScrollOffset is subtracted, leaving that much room to its left. For
		// example, a child at left 300px with offset 0 and density 3 gives 300 - 156 = 144. The
		// first tab scrolls to its own left edge.
		int newScrollX = offset + (selectedChild != null ? selectedChild.getLeft() : 0);
		if (position > 0) {
			newScrollX -= getScrollOffset(position);
		}

		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	public int getScrollOffset(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
				1859, new Class[]{int.class}, int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// Any positive value from getCustomScrollOffset is used; zero or a negative value falls
		// back to tabMinWidth in pixels.
		int offset = getCustomScrollOffset();
		if (offset <= 0) {
			offset = tabMinWidth;
		}
		return offset;
	}

	/**
	 * 自定义的滚动偏移，不大于0时使用默认值
	 */
	public int getCustomScrollOffset() {
		// Subclasses can override this to return a positive pixel offset.
		return -1;
	}

	/**
	 * 设置选中样式
	 */
	public void setTabSelected(View view, int position) {
		if (PatchProxy.proxy(new Object[]{view, position}, this, changeQuickRedirect, false, 1861, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Recorded so the next selectTab can unstyle this view. The view must be non-null and
		// contain tv_title.
		this.selectedView = view;
		TextView tvTitle = view.findViewById(R.id.tv_title);
		// The size is applied in dp units.
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabTextSelSize);
		if (bold) {
			tvTitle.setTypeface(null, Typeface.BOLD);
		}
		if (!ignoreTextColor) {
			tvTitle.setTextColor(selTextColor);
		}
		tvTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置未选中样式
	 */
	private void setTabUnSelect(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1862, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// Reverses setTabSelected using the unselected size and color. The view must be non-null
		// and contain tv_title.
		TextView tvTitle = view.findViewById(R.id.tv_title);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabTextUnSelSize);
		if (bold) {
			tvTitle.setTypeface(null, Typeface.NORMAL);
		}
		if (!ignoreTextColor) {
			tvTitle.setTextColor(unSelTextColor);
		}
		tvTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * 通过索引，返回对应的标题View
	 *
	 * @param position index
	 * @return View
	 */
	private TextView getTabTextView(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1863,
				new Class[]{Integer.TYPE}, TextView.class);
		if (result.isSupported) {
			return (TextView) result.result;
		}
		// Returns null when no child exists at position; setTabItems checks for that before
		// updating a title.
		View tabView = getTabView(position);
		if (tabView != null) {
			return tabView.findViewById(R.id.tv_title);
		}
		return null;
	}

	/**
	 * 通过索引，返回Tab容器中对应的View
	 *
	 * @param position index
	 * @return View
	 */
	private View getTabView(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
				1864, new Class[]{Integer.TYPE}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		if (tabContainer == null) {
			return null;
		}
		return tabContainer.getChildAt(position);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 1860, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onDraw(canvas);

		// Nothing is drawn in the layout editor, when there are no tabs, or when the indicator
		// color is 0 (fully transparent).
		if (isInEditMode() || tabCount == 0 || indicatorPaint.getColor() == 0) {
			return;
		}
		final int height = getHeight();

		// A restored index past the end makes currentTab null, and then no indicator is drawn.
		final View currentTab = tabContainer.getChildAt(currentItem);
		if (currentTab == null) {
			return;
		}
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		float tabWidth = lineRight - lineLeft;

		// The indicator is indicatorWidth wide and centered in the tab. For example, a tab from
		// 100 to 200px with a 45px indicator gives left 127.5 and right 172.5.
		lineLeft = (tabWidth - indicatorWidth) / 2f + lineLeft;

		indicatorRect.left = lineLeft;
		// The indicator is indicatorHeight tall and sits indicatorMarginBottom above the bottom
		// padding. For example, height 150, padding 0, margin 6 and indicator height 9 give top
		// 135 and bottom 144. A corner radius of half the height fully rounds both ends.
		indicatorRect.top = height - indicatorHeight - getPaddingBottom() - indicatorMarginBottom;
		indicatorRect.right = lineRight - (tabWidth - indicatorWidth) / 2f;
		indicatorRect.bottom = height - getPaddingBottom() - indicatorMarginBottom;
		canvas.drawRoundRect(
				indicatorRect,
				indicatorHeight / 2f,
				indicatorHeight / 2f,
				indicatorPaint);
	}

	public void setSelectTab(int index) {
		if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1856, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Unlike a click, this does not notify tabChangedListener.
		selectTab(index);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 1865, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
			return;
		}
		// The state must come from onSaveInstanceState below; any other Parcelable type fails the
		// cast.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		// Only the index is restored. Tab text styles are left as they are, and the indicator
		// follows the restored index on the next draw.
		currentItem = savedState.currentPosition;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1866, new Class[0],
				Parcelable.class);
		if (result.isSupported) {
			return (Parcelable) result.result;
		}
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		// Only the selected index is added on top of the scroll view's own state.
		savedState.currentPosition = this.currentItem;
		return savedState;
	}

	/**
	 * 保存实例
	 */
	public static class SavedState extends BaseSavedState {

		public static ChangeQuickRedirect changeQuickRedirect;

		public int currentPosition;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads in the same order that writeToParcel writes: superclass state first, then the
		 * index.
		 */
		private SavedState(Parcel in) {
			super(in);
			currentPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			if (PatchProxy.proxy(new Object[]{out, flags}, this, changeQuickRedirect, false, 1871, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}
			super.writeToParcel(out, flags);
			out.writeInt(currentPosition);
		}

		/**
		 * The static CREATOR that Parcelable requires, used to rebuild SavedState from a parcel.
		 */
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 1872,
						new Class[]{Parcel.class}, SavedState.class);
				if (result.isSupported) {
					return (SavedState) result.result;
				}
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect,
						false, 1873, new Class[]{Integer.TYPE}, Object[].class);
				if (result.isSupported) {
					return (SavedState[]) result.result;
				}
				return new SavedState[size];
			}
		};
	}

	public void seTabChangedListener(OnTabChangedListener listener) {
		tabChangedListener = listener;
	}

	public interface OnTabChangedListener {
		void onTabChanged(View view, int position);
	}

	public int getTabCount() {
		return tabCount;
	}

	/**
	 * 设置tab的布局样式如水平间隔等
	 */
	public void setTabItemLayoutParams(LinearLayout.LayoutParams layoutParams) {
		// Only tabs added after this call use the new params. setTabItems adds tabs only when the
		// count changes.
		tabItemLayoutParams = layoutParams;
	}

	/**
	 * 设置tab item的左右padding
	 */
	public void setTabPadding(int tabPadding) {
		// The value is in pixels and is applied only in addTab, so existing tabs keep their
		// padding.
		this.tabPadding = tabPadding;
	}

	/**
	 * 设置tab选中/未选中的文字颜色
	 */
	public void setTextColor(int selColor, int unSelColor) {
		// The new colors are applied at the next selected or unselected styling; existing tabs are
		// not restyled now.
		selTextColor = selColor;
		unSelTextColor = unSelColor;
	}

	/**
	 * 设置tab选中/未选中的文字大小(dp)
	 */
	public void setTextSize(int selSize, int unSelSize) {
		// Sizes are in dp, to match COMPLEX_UNIT_DIP in the styling methods, and take effect at
		// the next restyle.
		tabTextSelSize = selSize;
		tabTextUnSelSize = unSelSize;
	}

	public void setBold(boolean bold) {
		// With false, the typeface is left alone, so a tab that is already bold stays bold when it
		// is unselected.
		this.bold = bold;
	}

	/**
	 * Implemented by the tab data, such as LuxuryTabItemVo; getTitle supplies the text shown on
	 * each tab.
	 */
	public interface LuxuryTabItem {

		String getTitle();
	}

}
