package com.ralsavex.module.media.upload.image.entity

import com.ralsavex.module.network.okhttpwrapper.business.body.ZZMultipartBody

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/** 根据zzokhttpwrapper业务库提供的ZZMultipartBody包装，增加对进度的回调功能 */
class MultipartProgressBody(
    private val multipartBody: ZZMultipartBody,
    internal val progressListener: ProgressListener? = null,
) : RequestBody() {

  private var mBufferedSink: BufferedSink? = null

  /**
   * Counts bytes only after the delegate write returns, so a write that throws is never reported
   * as progress.
   */
  private fun sink(sink: BufferedSink): ForwardingSink {
    return object : ForwardingSink(sink) {
      var contentBytes = 0L
      var writeBytes = 0L

      override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        // The total is read on the first write and then cached; if contentLength() returns 0 it is
        // read again on every write.
        if (contentBytes == 0L) {
          contentBytes = contentLength()
        }
        writeBytes += byteCount
        progressListener?.onProgress(contentBytes, writeBytes)
      }
    }
  }

  override fun contentLength(): Long = multipartBody.contentLength()

  override fun contentType(): MediaType? = multipartBody.contentType()

  override fun writeTo(sink: BufferedSink) {
    // A new wrapped sink is created on every writeTo, so its byte counters start from zero for each
    // write of the body.
    val realSink = sink(sink).buffer().also { mBufferedSink = it }
    multipartBody.writeTo(realSink)
    // Flushes the buffered wrapper so that bytes it still holds reach the real sink before
    // returning.
    realSink.flush()
  }

  interface ProgressListener {
    /**
     * 上传进度回调
     * @param totalLength 总长度
     * @param currentLength 当前长度
     */
    fun onProgress(totalLength: Long, currentLength: Long)
  }
}
