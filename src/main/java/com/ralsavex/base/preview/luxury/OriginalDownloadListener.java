/*
 * Connects the callbacks of an original-image download to its on-screen label. Each callback wraps
 * its UI work in a small runnable and posts it through the text view, so whichever thread reports
 * progress never touches views directly. Progress shows the percentage, success runs the
 * completion step and later hides the label, and failure shows the load-failed state. The media,
 * url and image view captured at construction go only to the completion runnable.
 */
package com.ralsavex.base.preview.luxury;

import android.widget.TextView;

import androidx.annotation.Nullable;

import preview.load.HideTextRunnable;
import preview.load.ShowLoadFailedRunnable;
import preview.load.ProgressTextRunnable;
import preview.load.CompleteRunnable;

import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.image.zoomable.subscale.ExcellentDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.vo.MediaVo;

/**
 * Progress callbacks for an original-image download. UI work is posted to the text view's thread.
 */
public class OriginalDownloadListener implements UIImageUtils.OnPreDownloadListenerWithProgress {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This view both shows the state and provides the queue for every runnable posted below.
     */
    public final TextView textView;
    public final MediaVo media;
    public final String url;
    public final ExcellentDraweeView imageView;

    public OriginalDownloadListener(LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter, TextView textView, MediaVo media, String url, ExcellentDraweeView imageView) {
        this.textView = textView;
        this.media = media;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void onDownloadFailure(ImageRequest imageRequest, String url, Throwable throwable, boolean wasSourceFound) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the patch proxy's Object argument
        // array.
        if (PatchProxy.proxy(new Object[]{imageRequest, url, throwable, new Byte(wasSourceFound ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 1752, new Class[]{ImageRequest.class, String.class, Throwable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Posting rather than updating directly keeps the view change on the UI thread, whatever
        // thread reports the failure.
        this.textView.post(new ShowLoadFailedRunnable(this.textView));
    }

    @Override
    public void onDownloadSuccess(@Nullable ImageRequest imageRequest, @Nullable String url, boolean wasSourceFound) {
        if (PatchProxy.proxy(new Object[]{imageRequest, url, new Byte(wasSourceFound ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 1751, new Class[]{ImageRequest.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The completion runnable goes first; the text is hidden 2000 ms later.
        this.textView.post(new CompleteRunnable(this.textView, this.media, this.url, this.imageView));
        this.textView.postDelayed(new HideTextRunnable(this.textView), 2000L);
    }

    @Override
    public void onProgress(Float percent) {
        if (PatchProxy.proxy(new Object[]{percent}, this, changeQuickRedirect, false, 1750, new Class[]{Float.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skipping 100% leaves the final state to onDownloadSuccess. percent is unboxed here, so
        // it must be non-null.
        if (percent == 1.0F) {
            return;
        }
        // Each update gets its own runnable, and the runnables run in the order they were posted.
        this.textView.post(new ProgressTextRunnable(this.textView, percent));
    }
}
