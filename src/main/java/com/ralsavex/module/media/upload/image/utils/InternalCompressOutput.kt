/*
 * Carries a compressed file and its size; timeCost gives the milliseconds elapsed on the monotonic
 * elapsedRealtime clock since this object was created.
 */
package com.ralsavex.module.media.upload.image.utils

import android.os.SystemClock

import androidx.annotation.RestrictTo

import java.io.File

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class InternalCompressOutput {
  var file: File? = null

  var width = 0

  var height = 0

  private val startTimestamp = SystemClock.elapsedRealtime()

  val timeCost: Long
    get() = SystemClock.elapsedRealtime() - startTimestamp
}
