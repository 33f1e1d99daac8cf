/*
 * Starts loading an original image when its label in a LuxuryLocalMediaPager page is clicked. The
 * click disables the label, shows 0% and builds one OriginalDownloadListener for the label, media,
 * url and image view. A uri that already has a cache file is reported as a success at once.
 * Otherwise Fresco prefetches the uri into the bitmap cache and reports to that listener through a
 * request listener and a data source subscriber.
 */
package preview.load;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.datasource.AbstractDataSource;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.preview.luxury.LuxuryLocalMediaPager;
import com.ralsavex.base.preview.luxury.OriginalDownloadListener;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.image.zoomable.subscale.ExcellentDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.util.ImageDownloadSubscribe;
import com.ralsavex.uilib.util.PreDownloadListener;
import com.ralsavex.uilib.vo.MediaVo;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class DownloadClickListener implements View.OnClickListener {
    public final LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter;
    public final TextView textView;
    public final Uri uri;
    public final MediaVo media;
    public final String url;
    public final ExcellentDraweeView imageView;
    @Override
    public final void onClick(View view) {
        LuxuryLocalMediaPager.MediaPagerAdapterV2 pagerAdapter = this.adapter;
        TextView textView = this.textView;
        Uri uri = this.uri;
        MediaVo mediaVo = this.media;
        String str = this.url;
        ExcellentDraweeView excellentDraweeView = this.imageView;
        Objects.requireNonNull(pagerAdapter);
        // Paired with onClickEventExit at the end, which runs on every path, including when a
        // patch handles the click.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{textView, uri, mediaVo, str, excellentDraweeView, view}, pagerAdapter, LuxuryLocalMediaPager.MediaPagerAdapterV2.changeQuickRedirect, false, 1747, new Class[]{TextView.class, Uri.class, MediaVo.class, String.class, ExcellentDraweeView.class, View.class}, Void.TYPE).isSupported) {
        } else {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            // Blocking further clicks keeps a second download from starting;
            // ShowLoadFailedRunnable makes the label clickable again.
            textView.setClickable(false);
            textView.setText("0%");
            OriginalDownloadListener listener = new OriginalDownloadListener(pagerAdapter, textView, mediaVo, str, excellentDraweeView);
            // With a null uri no load starts, and the label stays at 0% and unclickable.
            if (uri != null) {
                String cachedPath = UIImageUtils.getCachedFilePath(uri);
                // A non-empty cache path counts as already downloaded.
                if (!UtilExport.STRING.isNullOrEmpty(cachedPath, true)) {
                    // already cached locally, nothing to download
                    listener.onDownloadSuccess(null, null, true);
                } else {
                    // The request is built from uri; url is only given to the listener.
                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
                    // The request listener reports success or failure; the subscriber below reports progress.
                    builder.setRequestListener(new PreDownloadListener(listener));
                    ImageRequest request = builder.build();
                    ImagePipeline pipeline = Fresco.getImagePipeline();
                    Context applicationContext = UtilExport.APP.getApplicationContext();
                    // The prefetch is a full fetch at medium priority; when prefetching is off
                    // it fails at once, so the subscriber still gets a failure callback.
                    DataSource<Void> source = pipeline.prefetchToBitmapCache(request, applicationContext);
                    // ImageDownloadSubscribe forwards data source events to the same listener that
                    // the request listener wraps.
                    ImageDownloadSubscribe subscriber = new ImageDownloadSubscribe(listener);
                    // Runnable::run delivers subscriber callbacks directly on the thread that
                    // completes the data source, with no thread switch.
                    Executor executor = Runnable::run;
                    ((AbstractDataSource) source).subscribe(subscriber, executor);
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * All six values are stored as given; onClick requires a non-null adapter.
     */
    public DownloadClickListener(LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter, TextView textView, Uri uri, MediaVo mediaVo, String str, ExcellentDraweeView excellentDraweeView) {
        this.adapter = adapter;
        this.textView = textView;
        this.uri = uri;
        this.media = mediaVo;
        this.url = str;
        this.imageView = excellentDraweeView;
    }
}
