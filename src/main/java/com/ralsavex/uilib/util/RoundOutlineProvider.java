/*
 * Supplies a view outline: a rectangle covering the view's full size with its corners rounded by
 * radius.
 */
package com.ralsavex.uilib.util;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@TargetApi(21)
public class RoundOutlineProvider extends ViewOutlineProvider {
	public static ChangeQuickRedirect changeQuickRedirect;
	public float radius;

	public RoundOutlineProvider(float radius) {
		super();
		this.radius = radius;
	}

	@Override
	public void getOutline(View view, Outline outline) {
		if (PatchProxy.proxy(new Object[]{view, outline}, this, changeQuickRedirect, false, 12772, new Class[]{View.class,
			Outline.class}, Void.TYPE).isSupported) {
			return;
		}
		// Uses the view's current width and height on each call, so a resized view gets a matching
		// outline.
		outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
	}
}
