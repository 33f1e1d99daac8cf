/*
 * Loads images through Fresco in two ways: showImage displays an image inside a plain ImageView,
 * and loadImage fetches a decoded bitmap and passes it to a callback. Both build the same
 * static-image request from ImageLoadOptions. That request decodes only the first frame, resizes
 * only when both dimensions are positive, and takes its source URI from the options when one is
 * set. showImage keeps a DraweeHolder in the view's tag, so later calls on the same view reuse it
 * and its controller. The holder is attached and detached as the view enters and leaves the
 * window.
 */
package com.ralsavex.module.media.store.imageloader.fresco

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.core.view.ViewCompat

import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.components.DraweeEventTracker
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.DraweeHolder
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ralsavex.module.media.store.picker.common.IImageLoaderEngine
import com.ralsavex.module.media.store.picker.common.ImageLoadOptions

/**
 * fresco图片加载器引擎
 */
class ImageLoaderFrescoEngine : IImageLoaderEngine {

    override fun showImage(imageView: ImageView, options: ImageLoadOptions) {
        // Forcing a static image without decoding all frames makes an animated source show a
        // single frame.
        val decodeOptions = ImageDecodeOptionsBuilder<ImageDecodeOptionsBuilder<*>>().let {
            it.setDecodePreviewFrame(false)
            it.setForceStaticImage(true)
            it.setDecodeAllFrames(false)
            ImageDecodeOptions(it)
        }

        // The request starts from Uri.EMPTY, which options.uri replaces only when it is non-null.
        // Resizing needs both sizes above zero, so a width of 200 with a height of 0 decodes at
        // full size.
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.EMPTY).let {
            // 设置图片解码选项
            it.setImageDecodeOptions(decodeOptions)
            // 不显示预览缩略图
            it.setLocalThumbnailPreviewsEnabled(false)
            // 限制图片取样大小
            if (options.width != null && options.width!! > 0 && options.height != null && options.height!! > 0) {
                it.setResizeOptions(ResizeOptions(options.width!!, options.height!!))
            }
            // 绑定图片地址
            options.uri?.let { uri -> it.setSource(uri) }
            it.build()
        }

        // The safe cast yields null when the tag is missing or is some other type, and a new
        // holder is then built. The placeholder and failure image apply only at creation, so a
        // reused holder keeps those from its first call.
        val existingHolder = imageView.getTag(R.id.media_store_fresco_drawee_holder) as? DraweeHolder<*>
        val holder = existingHolder
                ?: createDraweeHolder(imageView, options.placeholder, options.failureImage)

        val draweeController = Fresco.newDraweeControllerBuilder().let {
            // Passing the holder's current controller lets Fresco reuse it rather than allocate a
            // new one for every call.
            it.setOldController(holder.controller)
            it.setAutoPlayAnimations(true)
            it.setImageRequest(imageRequest)
            it.build()
        }
        holder.controller = draweeController

        // A view that is not yet attached is attached later by the listener instead.
        if (ViewCompat.isAttachedToWindow(imageView)) {
            holder.onAttach()
        }
        // The listener is added only when the holder is first created for this view, so a reused
        // holder keeps its single listener.
        if (existingHolder == null) {
            imageView.addOnAttachStateChangeListener(ViewOnAttachStateChangeListener(holder))
        }
        // 使用相同的View绑定的DraweeHolder，可以重复利用其中的控制器
        imageView.setTag(R.id.media_store_fresco_drawee_holder, holder)
        // The ImageView shows the holder's top-level drawable, which swaps between placeholder,
        // image and failure image as the request progresses.
        imageView.setImageDrawable(holder.topLevelDrawable)
    }

    override fun loadImage(options: ImageLoadOptions) {
        val decodeOptions = ImageDecodeOptionsBuilder<ImageDecodeOptionsBuilder<*>>().let {
            it.setDecodePreviewFrame(false)
            it.setForceStaticImage(true)
            it.setDecodeAllFrames(false)
            ImageDecodeOptions(it)
        }

        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.EMPTY).let {
            // 设置图片解码选项
            it.setImageDecodeOptions(decodeOptions)
            // 不显示预览缩略图
            it.setLocalThumbnailPreviewsEnabled(false)
            // 限制图片取样大小
            if (options.width != null && options.width!! > 0 && options.height != null && options.height!! > 0) {
                it.setResizeOptions(ResizeOptions(options.width!!, options.height!!))
            }
            // 绑定图片地址
            options.uri?.let { uri -> it.setSource(uri) }
            it.build()
        }

        // options.context is passed as the caller context for the pipeline request.
        val bitmapDataSource: DataSource<CloseableReference<CloseableImage>> =
            Fresco.getImagePipeline().fetchDecodedImage(imageRequest, options.context)

        // With CallerThreadExecutor, the callback runs on whatever thread delivers the result, not
        // necessarily the main thread. BaseBitmapDataSubscriber closes the image reference after
        // onNewResultImpl returns, so the bitmap should not be kept beyond the callback.
        bitmapDataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                options.onLoadResult.invoke(bitmap)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // Failure is reported as null through the same callback that success uses, so
                // callers cannot tell it apart from a null bitmap.
                options.onLoadResult.invoke(null)
            }
        }, CallerThreadExecutor.getInstance())
    }

    companion object {

        private fun createDraweeHolder(
            imageView: ImageView,
            placeholder: Drawable?,
            failureImage: Drawable?
        ): DraweeHolder<*> {
            val builder = GenericDraweeHierarchyBuilder(imageView.context.resources)
            if (placeholder != null) {
                builder.setPlaceholderImage(placeholder)
            }
            if (failureImage != null) {
                builder.setFailureImage(failureImage)
            }
            val scaleType = imageView.scaleType
            // MATRIX and any other unmapped scale type give null, which leaves the hierarchy
            // builder's default scale type.
            val draweeScaleType: ScalingUtils.ScaleType? = when (scaleType) {
                ImageView.ScaleType.FIT_XY -> ScalingUtils.ScaleType.FIT_XY
                ImageView.ScaleType.FIT_START -> ScalingUtils.ScaleType.FIT_START
                ImageView.ScaleType.FIT_CENTER -> ScalingUtils.ScaleType.FIT_CENTER
                ImageView.ScaleType.FIT_END -> ScalingUtils.ScaleType.FIT_END
                ImageView.ScaleType.CENTER -> ScalingUtils.ScaleType.CENTER
                ImageView.ScaleType.CENTER_INSIDE -> ScalingUtils.ScaleType.CENTER_INSIDE
                ImageView.ScaleType.CENTER_CROP -> ScalingUtils.ScaleType.CENTER_CROP
                else -> null
            }
            if (draweeScaleType != null) {
                builder.setActualImageScaleType(draweeScaleType)
            }
            return DraweeHolder(builder.build())
        }

        /**
         * Ties the holder's attach and detach calls to the view's window attachment.
         */
        class ViewOnAttachStateChangeListener(private val holder: DraweeHolder<*>) :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                holder.onAttach()
            }

            override fun onViewDetachedFromWindow(v: View) {
                holder.onDetach()
            }
        }
    }
}
