/*
 * Pluggable loader that either fills an ImageView or returns a Bitmap.
 */
package com.ralsavex.module.media.store.picker.common

import android.widget.ImageView

interface IImageLoaderEngine {
  fun showImage(imageView: ImageView, options: ImageLoadOptions)
  fun loadImage(options: ImageLoadOptions)
}
