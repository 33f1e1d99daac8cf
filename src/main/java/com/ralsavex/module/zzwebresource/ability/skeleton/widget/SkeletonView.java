/*
 * An ImageView that lays a placeholder bitmap for a page url over the content and fades it in and
 * out. show checks that the library is initialized and the url non-empty, makes the view visible,
 * then posts a lookup of a bitmap sized to the view's measured height. On a hit it fades the image
 * in; on either outcome it tells the caller through a callback whether a bitmap was found. hide
 * clears the image and starts the fade-out. The two animations are loaded once in init and shared
 * by show and hide, and their listeners set the view's visibility.
 */
package com.ralsavex.module.zzwebresource.ability.skeleton.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.zzwebresource.R;
import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.common.interfaces.OnResultCallback;
import com.ralsavex.module.zzwebresource.common.monitor.WebResMonitor;
import com.ralsavex.module.zzwebresource.common.utils.AppUtils;
import com.ralsavex.module.zzwebresource.common.utils.BuryingPointUtils;

public class SkeletonView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fade-out animation; its end listener makes the view GONE.
     */
    private Animation animationHide;
    /**
     * Fade-in animation started once a bitmap arrives; its start listener makes the view VISIBLE.
     */
    private Animation animationShow;

    public SkeletonView(Context context) {
        super(context);
        init();
    }

    public SkeletonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkeletonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public SkeletonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so both animations and their listeners exist before show or
     * hide can run. FIT_START scales the bitmap to fit while keeping its aspect ratio and aligns
     * it to the top-left, so a placeholder of a different height lines up with the top of the
     * page.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9454, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setScaleType(ScaleType.FIT_START);
        this.animationShow = AnimationUtils.loadAnimation(getContext(), R.anim.skeleton_anim_show);
        this.animationShow.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }

            // Visibility is set when the fade-in starts rather than when it ends, so the view is
            // on screen for the whole fade.
            public void onAnimationStart(Animation animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9457, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    SkeletonView.this.setVisibility(View.VISIBLE);
                }
            }
        });
        this.animationHide = AnimationUtils.loadAnimation(getContext(), R.anim.skeleton_anim_hide);
        this.animationHide.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // GONE is applied only after the fade-out has finished, which keeps the view on screen
            // while it fades.
            public void onAnimationEnd(Animation animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9458, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    SkeletonView.this.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The bitmap is dropped at once and any running animation is cleared. The fade-out only starts
     * when isShown is true, meaning the view and all of its ancestors are visible and attached; a
     * view already hidden is left as it is.
     */
    public void hide() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9456, new Class[0], Void.TYPE).isSupported) {
            setImageBitmap(null);
            clearAnimation();
            if (isShown()) {
                startAnimation(this.animationHide);
            }
        }
    }

    /**
     * callback receives exactly one result. It gets false immediately, after the view is made
     * GONE, when the library is not initialized or url is null or empty. Otherwise it gets true or
     * false later, depending on whether the skeleton lookup returned a bitmap.
     */
    public void show(final String url, @NonNull final OnResultCallback<Boolean> callback) {
        if (!PatchProxy.proxy(new Object[]{url, callback}, this, changeQuickRedirect, false, 9455, new Class[]{String.class, OnResultCallback.class}, Void.TYPE).isSupported) {
            if (ZZWebResource.isInitialized() && !TextUtils.isEmpty(url)) {
                // A transparent background and drawable mean nothing is drawn while the view is
                // VISIBLE only for measuring; the white background is set only once a real bitmap
                // arrives.
                setBackgroundColor(Color.TRANSPARENT);
                setImageResource(R.drawable.transparent);
                // The view must be VISIBLE before the post below, so that layout runs and the
                // height can be measured. A running fade-out is ended first, so its end listener
                // cannot make the view GONE again.
                clearAnimation();
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
                // The lookup runs later on the UI thread, which gives layout a chance to measure
                // the view first.
                post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    public void run() {
                        NBSRunnableInspect inspect = this.nbsHandler;
                        if (inspect != null) {
                            inspect.preRunMethod();
                        }
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9459, new Class[0], Void.TYPE).isSupported) {
                            // Start time for the elapsed milliseconds that are reported to
                            // WebResMonitor on a hit.
                            final long currentTimeMillis = System.currentTimeMillis();
                            int measuredHeight = SkeletonView.this.getMeasuredHeight();
                            // Fallback when the view has no measured height: the screen height
                            // minus the status bar. For example, a 2400 px display with an 80 px
                            // status bar gives 2320 px.
                            if (measuredHeight <= 0) {
                                measuredHeight = AppUtils.getDisplayMetrics().heightPixels - AppUtils.getStatusBarHeight();
                            }
                            // The callback may run after run() has returned, so it reads url,
                            // callback and the start time from captured finals.
                            ZZWebResource.skeleton().getSkeleton(url, measuredHeight, new OnResultCallback<Bitmap>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onResult(Bitmap bitmap) {
                                    if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 9460, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                                        // On a hit the background turns white, the bitmap is
                                        // shown, and the fade-in restarts, with its start listener
                                        // making the view VISIBLE again; a trace event and the
                                        // load time are then recorded. On a miss the view is made
                                        // GONE at once, without an animation.
                                        if (bitmap != null) {
                                            SkeletonView.this.setBackgroundColor(Color.WHITE);
                                            SkeletonView.this.setImageBitmap(bitmap);
                                            SkeletonView.this.clearAnimation();
                                            SkeletonView.this.startAnimation(SkeletonView.this.animationShow);
                                            BuryingPointUtils.trace("mOfflineSkeleton", "showOfflineSkeleton", "url", url);
                                            WebResMonitor.onHitSkeletonRes(SkeletonView.this, System.currentTimeMillis() - currentTimeMillis);
                                        } else {
                                            SkeletonView.this.setVisibility(View.GONE);
                                        }
                                        // The caller is told true only when the bitmap was
                                        // non-null, and only after the view has been updated.
                                        OnResultCallback onResultCallback = callback;
                                        boolean hit = false;
                                        if (bitmap != null) {
                                            hit = true;
                                        }
                                        onResultCallback.onResult(Boolean.valueOf(hit));
                                    }
                                }
                            });
                        }
                        NBSRunnableInspect inspectAfter = this.nbsHandler;
                        if (inspectAfter != null) {
                            inspectAfter.sufRunMethod();
                        }
                    }
                });
                return;
            }
            // Early path: no lookup is made, and the callback fires synchronously on the calling
            // thread.
            setVisibility(View.GONE);
            callback.onResult(Boolean.valueOf(false));
        }
    }
}
