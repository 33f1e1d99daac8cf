/*
 * Supplies a fragment pager adapter and a page-change listener for pages typed as ScrollableChild,
 * and a constructor that builds a RecyclerView scroll listener. getCount, getItem, both scroll
 * callbacks and onPageSelected first call the Robust PatchProxy with their arguments, a method id
 * and a signature. When a patch is registered in the enclosing class's changeQuickRedirect for
 * that id, PatchProxy reports isSupported and its result replaces the local body. onPageScrolled
 * and onPageScrollStateChanged are empty and have no patch hook.
 */
package com.ralsavex.uilib.homescroll;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.util.impl.UtilGetter;

public class RecyclerViewPagerWrapper<T extends ScrollableChild> {
	/**
	 * Patch redirect for the outer class; each nested and anonymous class declares its own, so a
	 * patch can target them separately.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public class ViewPagerAdapter extends FragmentStatePagerAdapter {
		public static ChangeQuickRedirect changeQuickRedirect;

		protected ViewPagerAdapter() {
			super(null);
		}

		@Override
		public int getCount() {
			// An empty argument array and Integer.TYPE as return type let the patch match the
			// no-argument int signature; its boxed result is unboxed below.
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11474, new Class[0], Integer.TYPE);
			if (!proxy.isSupported) {
				// no page list is held here, so only a patch can answer
				throw new NullPointerException();
			}
			return ((Integer) proxy.result).intValue();
		}

		@Override
		public Fragment getItem(int position) {
			// The position is boxed into the argument array, and the Class array names its
			// primitive type so a patch can match this exact overload.
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11473, new Class[]{Integer.TYPE}, Fragment.class);
			if (!proxy.isSupported) {
				// no page list is held here, so only a patch can answer
				throw new NullPointerException();
			}
			return (Fragment) proxy.result;
		}
	}

	public RecyclerViewPagerWrapper() {
		new RecyclerView.OnScrollListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// The proxy result is ignored because the callback returns nothing and has no
				// local handling.
				PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 11470, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// The base onScrolled runs only when no patch handled the event.
				if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 11471, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
					super.onScrolled(recyclerView, dx, dy);
				}
			}
		};
	}

	@NBSInstrumented
	public class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Instrumentation enter and exit hooks bracket the selection handling; the exit hook
			// is reached only when a patch handled the call.
			NBSActionInstrumentation.onPageSelectedEnter(position, this);
			if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11472, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
				UtilGetter.getCollectionUtil();
				throw new NullPointerException();
			}
			NBSActionInstrumentation.onPageSelectedExit();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
