/*
 * Wraps ViewPager so that exceptions thrown by the base class while intercepting touches or
 * measuring do not propagate. Each override first asks PatchProxy whether a patch handles the call
 * and, if so, returns or stops with that result; otherwise it runs the guarded base logic.
 * Measuring failures are logged with the adapter and context class names.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * ViewPager that swallows exceptions thrown while intercepting touch events
 * or measuring, and drops any saved state on restore.
 */
public class HackyViewPager extends ViewPager {

	public static ChangeQuickRedirect changeQuickRedirect;

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 10581, new Class[]{MotionEvent.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (boolean) proxyResult.result;
		}
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			// Returning false means the pager does not claim this gesture, so it continues to
			// child views.
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 10583, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
			return;
		}
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (Exception e) {
			// An empty default keeps the log message valid when no adapter is set.
			String adapterName = "";
			if (null != getAdapter()) {
				adapterName = getAdapter().getClass().toString();
			}
			ZLog.f(30, "hackview error %s", "adapter=" + adapterName + "activity=" + getContext().getClass().getName());
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 10582, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
			return;
		}
		// Both branches yield null: a non-null state maps to null, and a null state is null
		// itself.
		super.onRestoreInstanceState(null != state ? null : state);
	}

}
