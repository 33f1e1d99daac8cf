/*
 * Describes one image compression job: source path, size bounds, quality, format and scene, plus
 * an output object for the result. Builder applies defaults and clamps inputs, and build copies
 * them across; width and height are left unset.
 */
package com.ralsavex.module.media.upload.image.utils

import android.graphics.Bitmap.CompressFormat
import android.text.TextUtils

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class InternalCompressSource {
  var filepath: String? = null

  var imageSizeBoundary = 0f

  var compressQuality = 0

  var compressFormat: CompressFormat? = null

  // 输出数据
  var output = InternalCompressOutput()
    set(output) {
      field = output
    }
  var scene: String? = null

  var height = 0

  var width = 0

  /**
   * 宽或高的最大边长
   */
  var imageSideLengthMaxLimit = 29999f

  var maxSize = 32

  class Builder {
    private var scene: String? = null
    private var filepath: String? = null
    private var imageSizeBoundary: Float = 1280f
    private var compressFormat: CompressFormat = CompressFormat.JPEG
    private var compressQuality = 90
    private var imageSideLengthMaxLimit: Float = 29999f
    private var maxSize = 32

    fun setScene(scene: String?): Builder {
      this.scene = scene
      return this
    }

    fun setFilepath(filepath: String?): Builder {
      this.filepath = filepath
      return this
    }

    fun setImageSizeBoundary(imageSizeBoundary: Float?): Builder {
      // Null falls back to 1280, and larger values are capped at 4000 (5000 becomes 4000, 800
      // stays 800); there is no lower bound.
      this.imageSizeBoundary =
        if (imageSizeBoundary == null) 1280f else imageSizeBoundary.coerceAtMost(4000f)
      return this
    }

    fun setCompressFormat(compressFormat: CompressFormat?):Builder {
      if (compressFormat != null) {
        this.compressFormat = compressFormat
      }
      return this
    }

    fun setCompressQuality(compressQuality: Int): Builder {
      // Clamps into the range 1..100, so 0 becomes 1 and 150 becomes 100.
      this.compressQuality =
        compressQuality.coerceAtLeast(1).coerceAtMost(100)
      return this
    }

    fun setImageSideLengthMaxLimit(imageSideLengthMaxLimit: Float?): Builder {
      // Null, zero or negative limits are ignored, and the previous value (29999 by default)
      // stays.
      if (imageSideLengthMaxLimit != null && imageSideLengthMaxLimit > 0f)
        this.imageSideLengthMaxLimit = imageSideLengthMaxLimit
      return this
    }

    fun setMaxSize(maxSize: Int?): Builder {
      // Only a positive value replaces the current one, which is 32 by default.
      if (maxSize != null && maxSize > 0)
        this.maxSize = maxSize
      return this
    }

    fun build(): InternalCompressSource {
      // The new source creates its own output, so output.timeCost counts from this build call.
      val source = InternalCompressSource()
      // TextUtils.isEmpty is true for both null and "", so either one becomes "default".
      if (TextUtils.isEmpty(scene)) {
        source.scene = "default"
      } else {
        source.scene = scene
      }
      source.filepath = filepath
      source.imageSizeBoundary = imageSizeBoundary
      source.compressFormat = compressFormat
      source.imageSideLengthMaxLimit = imageSideLengthMaxLimit
      source.maxSize = maxSize
      source.compressQuality = compressQuality
      return source
    }
  }
}
