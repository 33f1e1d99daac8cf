/*
 * Keeps the view's layout width and height, unlike the parent hook, and only sets aspectRatio from
 * each loaded image.
 */
package com.ralsavex.uilib.image

import android.content.Context
import android.util.AttributeSet
import com.facebook.imagepipeline.image.ImageInfo

/**
 * 按图片宽高比设置控件比例
 */
class ZZRatioDraweeView : ZZWrapContentDraweeView {
    override fun applyImageInfo(imageInfo: ImageInfo?) {
        imageInfo?.let {
            // A 400×200 image gives 2.0; null image info leaves the ratio unchanged.
            aspectRatio = it.width.toFloat() / it.height
        }
    }

    constructor(content: Context) : super(content)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
