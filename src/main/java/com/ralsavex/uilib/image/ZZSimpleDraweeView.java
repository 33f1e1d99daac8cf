/*
 * A SimpleDraweeView that makes sure Fresco is initialized from every constructor. When a URI is
 * set, it builds its own controller with a listener that forwards the final image result. That
 * result goes through dispatchFetchResult, which posts a FetchResultDispatchRunnable to the view's
 * queue and keeps it in pendingRunnable, so doDetach can remove it if the view detaches first.
 * Most other overrides only run the patch check and then call super, and traceTag is a nullable
 * label exposed through a getter and setter.
 */
package com.ralsavex.uilib.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.text.StringHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.coreutils.Utils;

/**
 * 常规View
 */
public class ZZSimpleDraweeView extends SimpleDraweeView {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public String traceTag;


    /**
     * Holds the last runnable posted by dispatchFetchResult. Each new post replaces it, so
     * doDetach removes only that latest one.
     */
    public Runnable pendingRunnable;


    public ZZSimpleDraweeView(Context context) {
        super(context);
        initFresco();
    }

    public ZZSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFresco();
    }

    public ZZSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFresco();
    }

    /**
     * Static so any constructor can make sure Fresco is up before the view uses the pipeline;
     * repeated calls return at once once Fresco is initialized.
     */
    public static void initFresco() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        // The application from Utils is used rather than the view's context. An exception from
        // initialize is only printed, so construction goes on even if the pipeline was not set up.
        try {
            Fresco.initialize(Utils.getInstance().getApplication(), FrescoConfigConstants.getPipelineConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.doDetach runs first, and then a second patch check guards the removal of the
        // pending result.
        super.doDetach();
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removing the queued runnable keeps a result from being delivered to a detached view.
        // removeCallbacks does no harm if the runnable already ran.
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // This method, like onDraw, draw, onLayout and onVisibilityAggregated below, adds only the
        // patch check before the default behaviour.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11525, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11524, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Primitive arguments are boxed for the patch call, and the boolean goes in as a Byte of 1
        // or 0 while its declared type stays Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 11528, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11526, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onVisibilityAggregated(isVisible);
    }

    @Override
    public void setController(@Nullable DraweeController draweeController) {
        if (PatchProxy.proxy(new Object[]{draweeController}, this, changeQuickRedirect, false, 11534, new Class[]{DraweeController.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setController(draweeController);
    }

    @Override
    public void setImageURI(@Nullable Uri uri, @Nullable Object callerContext) {
        if (PatchProxy.proxy(new Object[]{uri, callerContext}, this, changeQuickRedirect, false, 11531, new Class[]{Uri.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Each call sets the listener, caller context and URI on the view's builder,
            // overwriting whatever a previous call left there.
            AbstractDraweeControllerBuilder builder = getControllerBuilder();
            builder.setControllerListener(new ControllerListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onIntermediateImageSet(String id, @Nullable Object extras) {
                    if (PatchProxy.proxy(new Object[]{id, extras}, this, changeQuickRedirect, false, 11539, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ImageInfo imageInfo = (ImageInfo) extras;
                    g();
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onRelease(String id) {

                }

                @Override
                public void onFinalImageSet(String id, @Nullable Object extras, @Nullable Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, extras, animatable}, this, changeQuickRedirect, false, 11540, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ImageInfo imageInfo = (ImageInfo) extras;
                    // The raw listener receives the image info as Object, so it is cast back to
                    // ImageInfo before the typed overload below is called.
                    onFinalImageSet(id, imageInfo, animatable);
                }

                @Override
                public void onSubmit(String id, @Nullable Object extras) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {

                }

                public void g() {

                }

                // This overload captures uri from the enclosing setImageURI call, so the reported
                // result carries the URI this controller was built for.
                public void onFinalImageSet(
                        String id,
                        @Nullable final ImageInfo imageInfo,
                        @Nullable Animatable anim) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 11538, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null uri is reported as a null string.
                    String uriString = uri == null ? null : uri.toString();
                    ZZSimpleDraweeView.this.dispatchFetchResult(id, uriString, imageInfo);
                }
            });

            builder.setCallerContext(callerContext);
            // The cast expects Fresco's pipeline builder. If this or any step fails, the catch
            // falls back to SimpleDraweeView's own setImageURI, which does not install this
            // listener.
            PipelineDraweeControllerBuilder pipelineControllerBuilder = (PipelineDraweeControllerBuilder) builder;
            AbstractDraweeControllerBuilder draweeControllerBuilder = pipelineControllerBuilder.setUri(uri);
            // Passing the current controller lets the builder reuse it where possible instead of
            // making a new one.
            draweeControllerBuilder.setOldController(getController());
            setController(draweeControllerBuilder.build());
        } catch (Exception e) {
            super.setImageURI(uri, callerContext);
            e.printStackTrace();
        }
    }

    /**
     * 在主线程中通知图片加载结果
     **/
    private void dispatchFetchResult(String id, String uriString, ImageInfo imageInfo) {
        if (PatchProxy.proxy(new Object[]{id, uriString, imageInfo}, this, changeQuickRedirect, false, 11533, new Class[]{String.class, String.class, ImageInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results are posted so callbacks run on the main thread, and the runnable is kept so doDetach()
        // can cancel it.
        post(pendingRunnable = new FetchResultDispatchRunnable(this, id, uriString, imageInfo));
    }


    public void setImageDrawableId(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 11530, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setImageURI(Uri.parse(StringHelper.newBuilderWith("res://").append(getContext().getPackageName()).append("/").append(id).toString()));
    }


    /**
     * 获取请求label
     **/
    @Nullable
    public String getTraceTag() {
        return traceTag;
    }

    /**
     * 设置请求label
     **/
    public void setTraceTag(@Nullable String traceTag) {
        this.traceTag = traceTag;
    }
}
