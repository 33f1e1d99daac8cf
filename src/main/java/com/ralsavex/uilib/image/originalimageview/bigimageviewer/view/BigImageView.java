/*
 * Shows an image file through a SubsamplingScaleImageView, with a failure ImageView stacked above
 * it. load asks the global BigImageViewer loader for the file, cancels any request still pending,
 * and tags each new request with an id from a static counter. A success or failure from a
 * superseded request is ignored. Thumbnail and full loads share one path but report to
 * ThumbCallback and imageLoaderCallback respectively. Detaching from the window cancels the
 * pending request.
 */
package com.ralsavex.uilib.image.originalimageview.bigimageviewer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ralsavex.uilib.image.originalimageview.bigimageviewer.BigImageViewer;
import com.ralsavex.uilib.image.originalimageview.bigimageviewer.loader.ImageLoader;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 大图控件：经 {@link BigImageViewer} 的加载器把图片下载为文件后分块显示，可先显示缩略图，
 * 加载失败时显示失败图
 */
public class BigImageView extends FrameLayout {

    /**
     * Shared by all instances, so ids stay unique across every view that uses the same loader.
     */
    private static final AtomicInteger REQUEST_IDS = new AtomicInteger();

    private final SubsamplingScaleImageView imageView;
    private final ImageView failureImageView;
    private ImageLoader.Callback imageLoaderCallback;
    private ImageLoader.ThumbCallback thumbCallback;
    private BusyCallback busyCallback;
    /**
     * Id of the request in flight, or -1 when none; it is reset on success, on failure and on
     * detach.
     */
    private int requestId = -1;
    /**
     * Last progress value the loader reported, whether from a thumbnail or a full load.
     */
    private int progress;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built from the same attrs, so XML attributes also reach the subsampling view.
        imageView = new SubsamplingScaleImageView(context, attrs);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        failureImageView = new ImageView(context);
        failureImageView.setVisibility(GONE);
        // Added second, so it draws above the image view whenever both are visible.
        addView(failureImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // Also set on the child, because taps land on the child that fills this frame.
        imageView.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        super.setOnLongClickListener(listener);
        imageView.setOnLongClickListener(listener);
    }

    public void setFailureImage(Drawable failureImage) {
        failureImageView.setImageDrawable(failureImage);
    }

    public void setFailureImageInitScaleType(ImageView.ScaleType scaleType) {
        failureImageView.setScaleType(scaleType);
    }

    public void setImageLoaderCallback(ImageLoader.Callback imageLoaderCallback) {
        this.imageLoaderCallback = imageLoaderCallback;
    }

    public void setThumbCallback(ImageLoader.ThumbCallback thumbCallback) {
        this.thumbCallback = thumbCallback;
    }

    public void setBusyCallback(BusyCallback busyCallback) {
        this.busyCallback = busyCallback;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public SubsamplingScaleImageView getSSIV() {
        return imageView;
    }

    /**
     * 加载并显示原图
     */
    public void showImage(Uri uri) {
        loadImage(uri);
    }

    public void loadImage(Uri uri) {
        load(uri, false);
    }

    /**
     * 先显示缩略图，原图等调用 {@link #loadImage(Uri)} 时再加载
     */
    public void showThumbnail(Uri uri) {
        // A thumbnail load replaces any pending full load, since both share one requestId.
        load(uri, true);
    }

    private void load(Uri uri, final boolean thumbnail) {
        if (uri == null) {
            return;
        }
        // Throws if BigImageViewer was not initialized, so initialize must run before the first
        // load.
        final ImageLoader loader = BigImageViewer.imageLoader();
        if (requestId != -1) {
            // A late success or failure from the cancelled request then fails the id check below.
            loader.cancel(requestId);
        }
        // The first id is 1, so a fresh id never equals the -1 marker for "no request".
        final int id = REQUEST_IDS.incrementAndGet();
        requestId = id;
        // Only onSuccess and onFail check the id; cache, start, progress and finish events are
        // forwarded from any request.
        loader.loadImage(id, uri, new ImageLoader.Callback() {
            @Override
            public void onCacheHit(File image) {
                if (!thumbnail && imageLoaderCallback != null) {
                    imageLoaderCallback.onCacheHit(image);
                }
            }

            @Override
            public void onCacheMiss(File image) {
                if (!thumbnail && imageLoaderCallback != null) {
                    imageLoaderCallback.onCacheMiss(image);
                }
            }

            @Override
            public void onStart() {
                // The busy callback hears start and finish for thumbnail and full loads alike.
                if (busyCallback != null) {
                    busyCallback.onStart();
                }
                if (!thumbnail && imageLoaderCallback != null) {
                    imageLoaderCallback.onStart();
                }
            }

            @Override
            public void onProgress(int value) {
                // Stored for thumbnail loads too, so getProgress reflects whichever load reported
                // last.
                progress = value;
                if (thumbnail) {
                    if (thumbCallback != null) {
                        thumbCallback.onProgress(value);
                    }
                } else if (imageLoaderCallback != null) {
                    imageLoaderCallback.onProgress(value);
                }
            }

            @Override
            public void onFinish() {
                if (busyCallback != null) {
                    busyCallback.onFinish();
                }
                if (!thumbnail && imageLoaderCallback != null) {
                    imageLoaderCallback.onFinish();
                }
            }

            @Override
            public void onSuccess(File image) {
                if (id != requestId) {
                    return;
                }
                // Resetting to -1 marks nothing pending, so detach and the next load skip cancel.
                requestId = -1;
                failureImageView.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                // Shown by file URI, so the downloaded file must still exist when the subsampling
                // view decodes it.
                imageView.setImage(ImageSource.uri(Uri.fromFile(image)));
                if (thumbnail) {
                    if (thumbCallback != null) {
                        thumbCallback.onSuccess();
                    }
                } else if (imageLoaderCallback != null) {
                    imageLoaderCallback.onSuccess(image);
                }
            }

            @Override
            public void onFail(Exception error) {
                if (id != requestId) {
                    return;
                }
                requestId = -1;
                // Without a failure drawable, the image view stays visible with whatever it showed
                // before, such as a thumbnail.
                if (failureImageView.getDrawable() != null) {
                    failureImageView.setVisibility(VISIBLE);
                    imageView.setVisibility(View.GONE);
                }
                if (thumbnail) {
                    if (thumbCallback != null) {
                        thumbCallback.onFail(error);
                    }
                } else if (imageLoaderCallback != null) {
                    imageLoaderCallback.onFail(error);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels only a pending request; a finished one has already reset the id to -1.
        if (requestId != -1) {
            BigImageViewer.imageLoader().cancel(requestId);
            requestId = -1;
        }
    }

    /**
     * 加载开始、结束的通知，用于显示忙碌状态
     */
    public interface BusyCallback {
        void onStart();

        void onFinish();
    }
}
