/*
 * Receives the decoded bitmap or the failure for one URL of a ShareProductionImage batch and
 * updates the owner's shared progress. Each result, including a null or recycled bitmap, counts
 * toward loadedCount and goes to the listener with its group and child positions. The result that
 * reaches totalCount also ends the run and signals onAllLoaded. A failure ends the run at once,
 * reports onFailure and cancels the remaining loads.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

public class ImageResultSubscriber extends BaseBitmapDataSubscriber {
	/**
	 * Robust patch hook: when a patch reports a method as supported, the patched code has already
	 * run and the original body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public final ShareProductionImage owner;
	public final String url;
	public final int groupPosition;
	public final int childPosition;

	public ImageResultSubscriber(ShareProductionImage shareProductionImage, String url, int groupPosition, int childPosition) {
		owner = shareProductionImage;
		this.url = url;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onNewResultImpl(Bitmap bitmap) {
		if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2163, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
			return;
		}
		// Locks on the class because callbacks for different URLs arrive on separate threads, so
		// the increment and the comparison with totalCount must not interleave.
		synchronized (ShareProductionImage.class) {
			owner.loadedCount++;
			Bitmap resultBitmap = null;
			if (bitmap != null && !bitmap.isRecycled()) {
				ZLog.printLog(20, "加载成功一次，iurl = " + url);
				// Fresco releases the bitmap after this callback returns, so the listener receives
				// a mutable ARGB_8888 copy instead.
				resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			} else {
				ZLog.printLog(20, "空空如也，iurl = " + url);
			}
			// With totalCount 3, the third callback makes loadedCount 3 and clears running before
			// notifying, then sends its own result and onAllLoaded.
			if (owner.loadedCount == owner.totalCount) {
				if (owner.listener != null && owner.running) {
					owner.running = false;
					owner.listener.onImageResult(url, groupPosition, childPosition, resultBitmap);
					owner.listener.onAllLoaded();
				}
			} else if (owner.listener != null && owner.running) {
				owner.listener.onImageResult(url, groupPosition, childPosition, resultBitmap);
			}
		}
	}

	@Override
	public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
		if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 2164, new Class[]{DataSource.class}, Void.TYPE).isSupported) {
			return;
		}
		synchronized (ShareProductionImage.class) {
			ZLog.printLog(20, "加载失败一次，iurl = " + url);
			// Releases any result the source still holds before closing the source itself.
			CloseableReference.closeSafely(dataSource.getResult());
			dataSource.close();
			// Checking running means only the first of a failure or a timeout reports onFailure.
			if (owner.listener != null && owner.running) {
				owner.running = false;
				owner.listener.onFailure();
			}
			// Closes the other unfinished data sources even when running was already false.
			owner.cancel();
		}
	}
}
