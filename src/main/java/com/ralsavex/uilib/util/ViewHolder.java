/*
 * Wraps an item view and offers id-based helpers to find, fill and show its children. findView
 * looks each id up with findViewById and caches the result in a lazily created SparseArray. The
 * id-based setters all resolve their target through findView, so they share that cache.
 */
package com.ralsavex.uilib.util;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewHolder {
	public static ChangeQuickRedirect changeQuickRedirect;
	public View itemView;
	/**
	 * Keyed by view id and created on the first findView call.
	 */
	public SparseArray<View> views;

	public ViewHolder(@NonNull View itemView) {
		this.itemView = itemView;
	}

	public Context getContext() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12874, new Class[0], Context.class);
		if (result.isSupported) {
			return (Context) result.result;
		}
		return itemView.getContext();
	}

	/**
	 * The cast to V is unchecked, so asking for the wrong view type fails with ClassCastException
	 * where the caller uses the result.
	 */
	public <V extends View> V findView(@IdRes int viewId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{viewId}, this, changeQuickRedirect, false, 12849, new Class[]{Integer.TYPE}, View.class);
		if (result.isSupported) {
			return (V) result.result;
		}
		if (views == null) {
			views = new SparseArray<>();
		}
		View view = views.get(viewId);
		// A lookup that finds nothing stores null, which reads back as a miss, so an absent id is
		// searched again on every call.
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (V) view;
	}

	/**
	 * 给 SimpleDraweeView 设置图片地址
	 */
	public void setImageUrl(@IdRes int viewId, String url) {
		// The view at viewId must be a SimpleDraweeView, or the cast throws.
		UIImageUtils.setImageUrl((SimpleDraweeView) findView(viewId), url);
	}

	public void setOnClickListener(View view, View.OnClickListener listener) {
		view.setOnClickListener(listener);
	}

	public void setBackgroundColor2(@IdRes int viewId, String color) {
		if (PatchProxy.proxy(new Object[]{viewId, color}, this, changeQuickRedirect, false, 12860, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Color.parseColor throws on an unknown name or a malformed value, and a missing view
		// throws here too; any Throwable is logged and the view keeps its old background.
		try {
			findView(viewId).setBackgroundColor(Color.parseColor(color));
		} catch (Throwable e) {
			ZLog.i("Color.parseColor(color) fail");
		}

	}

	public void setOnClickListener2(@IdRes int viewId, View.OnClickListener listener) {
		if (PatchProxy.proxy(new Object[]{viewId, listener}, this, changeQuickRedirect, false, 12867, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
			return;
		}
		findView(viewId).setOnClickListener(listener);
	}

	/**
	 * Needs a TextView at viewId; the cast is not inside a try block, so another view type throws
	 * to the caller.
	 */
	public void setText2(@IdRes int viewId, CharSequence charSequence) {
		if (PatchProxy.proxy(new Object[]{viewId, charSequence}, this, changeQuickRedirect, false, 12852, new Class[]{Integer.TYPE, CharSequence.class}, Void.TYPE).isSupported) {
			return;
		}
		((TextView) findView(viewId)).setText(charSequence);
	}

	public void setTextColor2(@IdRes int viewId, String color) {
		if (PatchProxy.proxy(new Object[]{viewId, color}, this, changeQuickRedirect, false, 12856, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Same failure handling as setBackgroundColor2, and it also catches a view that is not a
		// TextView.
		try {
			((TextView) findView(viewId)).setTextColor(Color.parseColor(color));
		} catch (Throwable e) {
			ZLog.i("Color.parseColor(color) fail");
		}

	}

	public void setVisible(@IdRes int viewId, boolean visible) {
		if (PatchProxy.proxy(new Object[]{viewId, new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12865, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Only VISIBLE and GONE are used, so a hidden view gives up its layout space;
		// setVisibility is skipped when the state already matches.
		if (visible) {
			if (findView(viewId).getVisibility() != View.VISIBLE) {
				findView(viewId).setVisibility(View.VISIBLE);
			}

		} else {
			if (findView(viewId).getVisibility() != View.GONE) {
				findView(viewId).setVisibility(View.GONE);
			}
		}
	}
}
