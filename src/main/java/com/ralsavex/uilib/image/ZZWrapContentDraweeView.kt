package com.ralsavex.uilib.image

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * 按图片原始尺寸设置宽高的控件。
 *
 */
open class ZZWrapContentDraweeView : ZZSimpleDraweeView {

    constructor(context: Context?) : super(context)

    /**
     * The controller always uses this view's own listener, so callers cannot attach their own
     * ControllerListener. Passing the old controller lets it be reused where possible.
     */
    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        val controller = (controllerBuilder as PipelineDraweeControllerBuilder)
                .setControllerListener(listener)
                .also { if (callerContext != null) it.setCallerContext(callerContext) }
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(this.controller)
                .build()
        setController(controller)
    }

    /**
     * Sizes the view to the image's pixel dimensions and sets the matching ratio. For example,
     * 300x150 gives width 300, height 150 and ratio 2.0. A null imageInfo leaves everything
     * unchanged. A zero height gives a ratio of Infinity or NaN.
     */
    open fun applyImageInfo(imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            layoutParams.width = imageInfo.width
            layoutParams.height = imageInfo.height
            aspectRatio = imageInfo.width.toFloat() / imageInfo.height
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Intermediate and final images both resize the view, so with progressive loading the size can
     * change more than once. It is built on each read, because the parent constructor already calls
     * setImageURI for an image attribute, before this class's initializers have run.
     */
    val listener: ControllerListener<ImageInfo?> get() = object : BaseControllerListener<ImageInfo?>() {
        override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
            applyImageInfo(imageInfo)
        }

        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
            applyImageInfo(imageInfo)
        }

    }
}
