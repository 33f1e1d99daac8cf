/*
 * RecyclerView adapter that uses its own ViewHolder, which carries another RecyclerView.ViewHolder
 * in itemHolder, and relays swipe menu events to one OnMenuItemClickListener. Every overridden
 * adapter method first offers the call to PatchProxy through the static changeQuickRedirect and
 * returns the redirect's result when it reports support. Menu item clicks arrive from
 * SwipeMenuView in onSwipeItemClick, which lets the listener decide whether the row stays open;
 * menu open and close events are forwarded by adapter position.
 */
package com.ralsavex.uilib.swipemenu;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecyclerViewSwipeAdapterWrapper extends RecyclerView.Adapter
		implements SwipeMenuView.OnSwipeItemClickListener {
	/**
	 * Shared by all instances and passed to every PatchProxy call below, so a redirect set here
	 * can take over any of these methods.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	// 菜单项点击监听
	public OnMenuItemClickListener menuItemListener;

	/**
	 * Holder type this adapter binds; onBindViewHolder casts the incoming holder to it, so a
	 * holder of another type throws ClassCastException there.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public RecyclerView.ViewHolder itemHolder;

		protected ViewHolder() {
			super(null);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// Two redirect lookups run in turn, the first declaring RecyclerView.ViewHolder as its
		// return type and the second this class's ViewHolder; the first one that reports support
		// supplies the holder.
		PatchProxyResult
				proxyResult = PatchProxy
				.proxy(new Object[] { parent, new Integer(viewType) }, this,
						changeQuickRedirect, false, 12614,
						new Class[] { ViewGroup.class, Integer.TYPE },
						RecyclerView.ViewHolder.class);
		if (proxyResult.isSupported) {
			return (RecyclerView.ViewHolder) proxyResult.result;
		}
		PatchProxyResult createResult = PatchProxy
				.proxy(new Object[] { parent, new Integer(viewType) }, this,
						changeQuickRedirect, false, 12602,
						new Class[] { ViewGroup.class, Integer.TYPE },
						ViewHolder.class);
		if (createResult.isSupported) {
			return (ViewHolder) createResult.result;
		}
		throw null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		if (PatchProxy.proxy(new Object[] { holder, new Integer(position) },
				this, changeQuickRedirect, false, 12613,
				new Class[] { RecyclerView.ViewHolder.class, Integer.TYPE },
				Void.TYPE).isSupported) {
			return;
		}
		// The cast happens only after the first redirect declines the call, and the second lookup
		// is then typed with the wrapper's ViewHolder.
		ViewHolder swipeHolder = (ViewHolder) holder;
		if (PatchProxy.proxy(new Object[] { swipeHolder, new Integer(position) },
				this, changeQuickRedirect, false, 12603,
				new Class[] { ViewHolder.class, Integer.TYPE },
				Void.TYPE).isSupported) {
			return;
		}
		RecyclerView.ViewHolder itemHolder = swipeHolder.itemHolder;
		throw null;
	}

	@Override
	public int getItemCount() {
		PatchProxyResult proxyResult = PatchProxy
				.proxy(new Object[] {}, this, changeQuickRedirect, false,
						12604, new Class[] {}, Integer.TYPE);
		if (proxyResult.isSupported) {
			return ((Integer) proxyResult.result).intValue();
		}
		throw null;
	}

	@Override
	public long getItemId(int position) {
		PatchProxyResult proxyResult = PatchProxy
				.proxy(new Object[] { new Integer(position) }, this,
						changeQuickRedirect, false, 12605,
						new Class[] { Integer.TYPE }, Long.TYPE);
		if (proxyResult.isSupported) {
			return ((Long) proxyResult.result).longValue();
		}
		throw null;
	}

	@Override
	public void setHasStableIds(boolean hasStableIds) {
		// The boolean is boxed as a Byte of 1 or 0, while the declared parameter type stays
		// Boolean.TYPE.
		if (PatchProxy
				.proxy(new Object[] { new Byte(hasStableIds ? (byte) 1
						: (byte) 0) }, this, changeQuickRedirect, false,
						12607, new Class[] { Boolean.TYPE }, Void.TYPE)
				.isSupported) {
			return;
		}
		throw null;
	}

	@Override
	public int getItemViewType(int position) {
		PatchProxyResult proxyResult = PatchProxy
				.proxy(new Object[] { new Integer(position) }, this,
						changeQuickRedirect, false, 12606,
						new Class[] { Integer.TYPE }, Integer.TYPE);
		if (proxyResult.isSupported) {
			return ((Integer) proxyResult.result).intValue();
		}
		throw null;
	}

	/**
	 * Null is accepted: the forwarding methods all check the listener for null before calling it.
	 */
	public void setMenuItemListener(OnMenuItemClickListener listener) {
		this.menuItemListener = listener;
	}

	@Override
	public void onSwipeItemClick(SwipeMenuView swipeMenuView, SwipeMenu swipeMenu,
			int index) {
		if (PatchProxy
				.proxy(new Object[] { swipeMenuView, swipeMenu,
						new Integer(index) }, this, changeQuickRedirect,
						false, 12608,
						new Class[] { SwipeMenuView.class, SwipeMenu.class,
								Integer.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		// Starts as false, so with no listener the row is treated as not consumed.
		boolean close = false;
		if (this.menuItemListener != null) {
			// The adapter position comes from swipeMenuView, while index is the item's position
			// inside swipeMenu.
			close = this.menuItemListener.onMenuItemClick(swipeMenuView.getPosition(), swipeMenu, index);
		}
		SwipeMenuLayout menuLayout = swipeMenuView.getSwipeMenuLayout();
		// A listener returning true leaves the menu open. Otherwise the row is closed quickly, but
		// only when a layout exists and its autoClose() returns true.
		if (!close && menuLayout != null && menuLayout.autoClose()) {
			menuLayout.quickClose();
		}
	}

	@Override
	public void onMenuOpened(int adapterPosition) {
		if (PatchProxy
				.proxy(new Object[] { new Integer(adapterPosition) }, this,
						changeQuickRedirect, false, 12609,
						new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		// Open and close events are dropped silently when no listener is set.
		if (menuItemListener != null) {
			menuItemListener.onMenuOpened(adapterPosition);
		}
	}

	@Override
	public void onMenuClosed(int adapterPosition) {
		if (PatchProxy
				.proxy(new Object[] { new Integer(adapterPosition) }, this,
						changeQuickRedirect, false, 12610,
						new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		if (menuItemListener != null) {
			menuItemListener.onMenuClosed(adapterPosition);
		}
	}

	@Override
	public void registerAdapterDataObserver(
			RecyclerView.AdapterDataObserver observer) {
		if (PatchProxy
				.proxy(new Object[] { observer }, this, changeQuickRedirect,
						false, 12611,
						new Class[] { RecyclerView.AdapterDataObserver.class },
						Void.TYPE).isSupported) {
			return;
		}
		// Observer registration reaches RecyclerView.Adapter only when no redirect claims it; the
		// same holds for unregistering below.
		super.registerAdapterDataObserver(observer);
	}

	@Override
	public void unregisterAdapterDataObserver(
			RecyclerView.AdapterDataObserver observer) {
		if (PatchProxy
				.proxy(new Object[] { observer }, this, changeQuickRedirect,
						false, 12612,
						new Class[] { RecyclerView.AdapterDataObserver.class },
						Void.TYPE).isSupported) {
			return;
		}
		super.unregisterAdapterDataObserver(observer);
	}
}
