/*
 * Compresses a picked video before upload when needed, and falls back to uploading the original.
 * It reads the width, height, bitrate and duration with MediaMetadataRetriever, then asks the
 * handler whether the metadata is invalid or compression is unneeded. Otherwise it scales the
 * video so its shorter side is 720 and transcodes it with VideoProcessor into a new capture path.
 * Every exit, including the catch, ends with handler.uploadVideo run on the Main dispatcher, with
 * either the compressed copy or the original video.
 */
package com.ralsavex.module.media.store.web_ability

import android.media.MediaMetadataRetriever
import com.hw.videoprocessor.VideoProcessor
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.base.abtest.ABTestManager
import com.ralsavex.module.media.store.base.utils.MediaStoreFileUtils
import com.ralsavex.module.media.store.picker.MediaPickerResult
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * 视频按需压缩后上传，压缩失败时上传原视频
 */

suspend fun CoroutineScope.compressIfNeedCoroutine(video:MediaPickerResult.Video,
                                     handler: MediaPickerCallbackAndUploadHandler, entity: UploadEntity) {
    try {
        val metaDataRetriever = MediaMetadataRetriever()
        metaDataRetriever.setDataSource(video.filePath)
        // Missing metadata becomes 0, which the handler's validity check can then reject. A
        // non-numeric value makes toInt throw, and the catch uploads the original.
        val originWidth = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        val originHeight = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val bitrate = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt() ?: 0
        val duration = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        metaDataRetriever.release()

        // The handler's context is used to create a fresh output path. A null or empty path skips
        // compression.
        val filePath = MediaStoreFileUtils.createCaptureVideoPath(handler.context)
        ZLog.log("chooseMedia ->compressStart originWidth=$originWidth, originHeight=$originHeight, bitrate=$bitrate, duration=$duration, filePath=$filePath")

        //元数据不合法时或无需压缩时，直接走上传逻辑
        if (handler.metaDataInvalid(originWidth, originHeight, bitrate, duration) || handler.compressNotRequired(originWidth, originHeight, bitrate)
                || filePath.isNullOrEmpty()) {
            withContext(kotlinx.coroutines.Dispatchers.Main){
                handler.uploadVideo(entity, video)
            }
            return
        }

        var expectedWidth = originWidth
        var expectedHeight = originHeight
        // Scaling happens only when both sides exceed 720. For 1920x1080, wratio is 0.375 and
        // hratio is about 0.667. The larger ratio, 0.667, gives 1280x720, so the short side lands
        // on 720 and the aspect ratio is kept.
        if (originWidth > 720 && originHeight > 720) {
            //按比例缩放，使短边为720
            val wratio: Float = 720.0f / originWidth.toFloat()
            val hratio: Float = 720.0f / originHeight.toFloat()
            var ratio = 1.0f
            if (hratio < 1.0f || wratio < 1.0f) {
                ratio = Math.max(hratio, wratio)
            }
            expectedWidth = (originWidth * ratio).toInt()
            expectedHeight = (originHeight * ratio).toInt()
        }

        // The configured bitrate is raised to a floor of 1200. For example, 800 becomes 1200,
        // while 2000 stays 2000.
        val expectedBitrate: Int = if (handler.videoOptions.bitrate < 1200) 1200 else handler.videoOptions.bitrate

        // When this test group matches, the value given to the processor is multiplied by 1000, so
        // 1200 becomes 1200000. The logs still show the unmultiplied expectedBitrate.
        val processBitrate = if (ABTestManager.getInstance().isMatch("chooseMediaBitrateConfig", "1")) {
            expectedBitrate * 1000
        } else {
            expectedBitrate
        }

        ZLog.log("chooseMedia ->compressTarget destWidth=$expectedWidth, destHeight=$expectedHeight, bitrate=$expectedBitrate, duration=$duration, filePath=$filePath")


        // The whole clip is transcoded, from 0 ms to the full duration. The call runs on the
        // caller's dispatcher, not on Main.
        VideoProcessor.Processor(handler.context)
            .input(video.filePath)
            .output(filePath)
            .outWidth(expectedWidth)
            .outHeight(expectedHeight)
            .startTimeMs(0)
            .endTimeMs(duration.toInt())
            .bitrate(processBitrate)
            .process()


        val file = File(filePath)
        // A missing or empty output reports size 0, and the original video is uploaded instead.
        val fileSize = if (file.exists() && file.length() > 0) {
            file.length()
        } else {
            0L
        }
        if (fileSize == 0L) {
            withContext(kotlinx.coroutines.Dispatchers.Main){
                handler.uploadVideo(entity, video)
            }
            return
        }

        withContext(kotlinx.coroutines.Dispatchers.Main){
            ZLog.log("chooseMedia ->compressEnd filePath=$filePath, destWidth=$expectedWidth, destHeight=$expectedHeight, bitrate=$expectedBitrate, duration=$duration, fileSize=$fileSize")
            // The reported map mixes the requested bitrate option and the original video's width,
            // height and duration with the compressed file's size.
            handler.lego("CDNVideoUpload", "willCompress", "video",
                mapOf("needCompress" to "1",
                    "bitrate" to handler.videoOptions.bitrate.toString(),
                    "width" to video.width.toString(),
                    "height" to video.height.toString(),
                    "duration" to video.duration.toString(),
                    "size" to fileSize.toString()))
            // A new result points at the compressed file with the scaled size and its byte count.
            // It keeps the original cover and fromCamera flag and stamps the current time.
            handler.uploadVideo(entity, MediaPickerResult.Video(filePath, video.coverFilePath, duration, expectedWidth, expectedHeight, fileSize, video.fromCamera, System.currentTimeMillis()))
        }


    } catch (t: Exception) {
        // Any exception falls back to uploading the untouched original video.
        ZLog.printLog(30, "chooseMedia ->compressError${t} video${video}")
        t.printStackTrace()

        withContext(kotlinx.coroutines.Dispatchers.Main){
            handler.uploadVideo(entity, video)
        }
    }

}
