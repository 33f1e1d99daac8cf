/*
 * Handles messages on the given Looper that report how an image save ended, with msg.obj carrying
 * the file path. what 0 shows a long completion toast and asks the media scanner to index the
 * file, with a MIME type guessed from its extension. what 1 shows a short already-saved toast, and
 * any other value shows a failure toast. The body is bracketed by instrumentation hooks and can be
 * replaced by a Robust patch.
 */
package com.ralsavex.uilib.image;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.R;

import java.net.URLConnection;

@NBSInstrumented
public class SaveImageHandler extends Handler {
	public static ChangeQuickRedirect changeQuickRedirect;
	public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();
	/**
	 * Application context captured at construction; toasts and scanning use it, so no Activity is
	 * held.
	 */
	public Context context = UtilExport.APP.getApplicationContext();

	public SaveImageHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		NBSRunnableInspect preHandler = this.runnableInspect;
		if (preHandler != null) {
			preHandler.preRunMethod();
		}
		if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 11507, new Class[]{Message.class}, Void.TYPE).isSupported) {
			super.handleMessage(msg);
			// obj must be a String or null; any other type throws ClassCastException here.
			String path = (String) msg.obj;
			switch (msg.what) {
				case 0:
					Toast.makeText(this.context, this.context.getResources().getString(R.string.image_save_complete, path), Toast.LENGTH_LONG).show();
					Context appContext = this.context;
					// A separate static patch id lets a patch replace only the scan step; scanning
					// is skipped for a null context or a null or empty path.
					if (!PatchProxy.proxy(new Object[]{appContext, path}, null, changeQuickRedirect, true, 11508, new Class[]{Context.class, String.class}, Void.TYPE).isSupported && appContext != null && !UtilExport.STRING.isNullOrEmpty(path, false)) {
						try {
							String[] mimeTypes = null;
							if (!TextUtils.isEmpty(path)) {
								String tag = null;
								// Matching is case-sensitive and ".jpeg" needs its own branch, so
								// "a.JPG" gets no guessed type.
								if (path.endsWith(".jpg")) {
									tag = URLConnection.guessContentTypeFromName("jpg");
								} else if (path.endsWith(".png")) {
									tag = URLConnection.guessContentTypeFromName("png");
								} else if (path.endsWith(".jpeg")) {
									tag = URLConnection.guessContentTypeFromName("jpeg");
								}
								// With no guessed type, mimeTypes stays null and the scanner
								// infers the type from the file extension.
								if (!TextUtils.isEmpty(tag)) {
									mimeTypes = new String[]{tag};
								}
							}
							// No completion callback is passed, so nothing reports when the scan
							// finishes.
							MediaScannerConnection.scanFile(appContext, new String[]{path}, mimeTypes, null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 1:
					Toast.makeText(this.context, this.context.getResources().getString(R.string.image_has_save, path), Toast.LENGTH_SHORT).show();
					break;
				default:
					Toast.makeText(this.context, R.string.image_save_fail, Toast.LENGTH_SHORT).show();
					break;
			}
		}
		// The post hook runs whether or not a patch handled the message.
		NBSRunnableInspect postHandler = this.runnableInspect;
		if (postHandler != null) {
			postHandler.sufRunMethod();
		}
	}
}
