/*
 * Creates ImageLoadOptions bound to either an ImageView or a Context.
 */
package com.ralsavex.module.media.store.picker.common

import android.content.Context
import android.widget.ImageView

object ImageLoader {
  /**
   * Shared by all options; while it is null, show and asBitmap silently do nothing.
   */
  @kotlin.jvm.JvmStatic
  var engine: IImageLoaderEngine? = null

  @kotlin.jvm.JvmStatic
  fun with(imageView: ImageView): ImageLoadOptions {
    return ImageLoadOptions(imageView, null)
  }

  @kotlin.jvm.JvmStatic
  fun with(context: Context): ImageLoadOptions {
    return ImageLoadOptions(null, context)
  }
}
