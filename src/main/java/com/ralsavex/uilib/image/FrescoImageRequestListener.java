/*
 * Singleton request listener that FrescoConfigConstants adds to the Fresco pipeline. The start and
 * success callbacks defer to BaseRequestListener unless a Robust patch handles them. The failure
 * callback only offers the event to a patch.
 */
package com.ralsavex.uilib.image;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FrescoImageRequestListener extends BaseRequestListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * One shared instance, so the pipeline's listener set holds a single entry for this class.
	 */
	public static final FrescoImageRequestListener instance = new FrescoImageRequestListener();

	@Override
	public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
		// The prefetch flag travels as a Byte, 1 for true and 0 for false, while the type array
		// still names boolean so the patch signature matches.
		if (!PatchProxy.proxy(new Object[]{request, callerContext, requestId, new Byte(isPrefetch ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11485, new Class[]{ImageRequest.class, Object.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
			super.onRequestStart(request, callerContext, requestId, isPrefetch);
		}
	}

	@Override
	public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
		if (PatchProxy.proxy(new Object[]{request, requestId, throwable, new Byte(isPrefetch ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11484, new Class[]{ImageRequest.class, String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
		}
	}

	@Override
	public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
		if (!PatchProxy.proxy(new Object[]{request, requestId, new Byte(isPrefetch ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11486, new Class[]{ImageRequest.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
			super.onRequestSuccess(request, requestId, isPrefetch);
		}
	}
}
