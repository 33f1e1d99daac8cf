/*
 * Gathers a URI, target size and placeholder and failure drawables through chained setters. It
 * then passes itself to the shared ImageLoader engine, either to fill a view or to return a
 * Bitmap.
 */
package com.ralsavex.module.media.store.picker.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

class ImageLoadOptions(private val imageView: ImageView?, val context: Context?) {
  var uri: Uri? = null
    private set
  var placeholder: Drawable? = null
    private set
  var failureImage: Drawable? = null
    private set
  var width: Int? = null
    private set
  var height: Int? = null
    private set
  /**
   * Defaults to a no-op until asBitmap replaces it, just before the engine is asked to load.
   */
  var onLoadResult: (bitmap: Bitmap?) -> Unit = {}
  fun load(uri: Uri?): ImageLoadOptions {
    this.uri = uri
    return this
  }

  fun resize(width: Int, height: Int): ImageLoadOptions {
    this.width = width
    this.height = height
    return this
  }

  fun placeholder(drawable: Drawable?): ImageLoadOptions {
    placeholder = drawable
    return this
  }

  fun failureImage(drawable: Drawable?): ImageLoadOptions {
    failureImage = drawable
    return this
  }

  /**
   * Does nothing for options built from a Context, or while no engine is registered.
   */
  fun show() {
    if (imageView != null) {
      ImageLoader.engine?.showImage(imageView, this)
    }
  }

  /**
   * Stores the callback before calling the engine so the engine can read it from these options;
   * with no engine set, the callback is never invoked.
   */
  fun asBitmap(onLoadResult: (bitmap: Bitmap?) -> Unit) {
    this.onLoadResult = onLoadResult
    ImageLoader.engine?.loadImage(this)
  }
}
