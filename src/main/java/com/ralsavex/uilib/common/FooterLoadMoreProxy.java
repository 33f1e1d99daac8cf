/*
 * Keeps a settable view-created listener and declares an empty source-retained UI status
 * annotation, an empty view container class and an empty listener interface, with a static
 * redirect field for the patching library.
 */
package com.ralsavex.uilib.common;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FooterLoadMoreProxy {
	public static ChangeQuickRedirect changeQuickRedirect;
	public OnViewCreatedListener viewCreatedListener;

	public void setViewCreatedListener(OnViewCreatedListener viewCreatedListener) {
		this.viewCreatedListener = viewCreatedListener;
	}

	/**
	 * UI状态
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface uiStatus {

	}

	/**
	 * 视图容器
	 */
	public static class ViewContainer {
		public static ChangeQuickRedirect changeQuickRedirect;
	}

	public interface OnViewCreatedListener {

	}
}
