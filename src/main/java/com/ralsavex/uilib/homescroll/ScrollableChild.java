/*
 * Abstract fragment whose subclasses must supply their RecyclerView; RecyclerViewPagerWrapper uses
 * it as the bound for its page type.
 */
package com.ralsavex.uilib.homescroll;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.base.page.BaseFragment;

public abstract class ScrollableChild extends BaseFragment {
	public static ChangeQuickRedirect changeQuickRedirect;

	public abstract RecyclerView getRecyclerView();

	/**
	 * Empty by default, so the listener is dropped unless a subclass overrides this.
	 */
	public void setScrollableChildListener(RecyclerView.OnScrollListener scrollableChildListener) {
	}

}
