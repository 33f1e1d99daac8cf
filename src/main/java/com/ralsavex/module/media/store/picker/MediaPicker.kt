/*
 * Starts the media picking screen and routes its outcome back to the caller. Each launch gets an
 * id from the elapsed-realtime clock, and the options and callback are stored in two maps under
 * that id. The id travels to the screen as an Intent extra, and the screen side hands it back to
 * look up options, show limit tips or finish. Finishing goes through invokeCallbackCancel or
 * invokeCallbackResult, which clear caches on the IO dispatcher and then, on the main thread, drop
 * both map entries and call the callback.
 */
package com.ralsavex.module.media.store.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import androidx.collection.ArrayMap
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.media.store.base.ImageFile
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.TemplateFile
import com.ralsavex.module.media.store.base.VideoFile
import com.ralsavex.module.media.store.base.utils.MediaStoreBitmapUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreFileUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreUriUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreVideoUtils
import com.ralsavex.module.media.store.picker.business.MediaStoreActivity
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * MediaPicker entrance and global environment config.
 * MediaPicker的入口，也用于环境设置
 *
 */
object MediaPicker {
    private const val TAG = "MediaPicker"
    private const val PARAM_LAUNCH_UNIQUE_ID = "PARAM_LAUNCH_UNIQUE_ID"

    /**
     * Both maps are created on first use. Their entries live from launch until one of the two
     * finish paths removes them, and that removal runs on the main thread.
     */
    private val mediaPickerOptionsLazy = lazy { ArrayMap<Long, MediaPickerOptions>() }
    private val mediaPickerCallbacksLazy = lazy { ArrayMap<Long, IMediaPickerCallback>() }

    private val mediaPickerOptions: ArrayMap<Long, MediaPickerOptions>
        get() = mediaPickerOptionsLazy.value

    private val mediaPickerCallbacks: ArrayMap<Long, IMediaPickerCallback>
        get() = mediaPickerCallbacksLazy.value

    internal fun getMediaPickerOptions(launchUniqueId: Long): MediaPickerOptions {
        // An unknown id gets default options instead of failing, e.g. id 0 from an Intent without
        // the extra, or an id whose entries were already removed.
        return mediaPickerOptions[launchUniqueId] ?: MediaPickerOptions.newBuilder().build()
    }

    internal fun setLaunchUniqueIdToIntent(intent: Intent, launchUniqueId: Long) {
        intent.putExtra(PARAM_LAUNCH_UNIQUE_ID, launchUniqueId)
    }

    internal fun getLaunchUniqueIdFromIntent(intent: Intent): Long {
        // Yields 0L when the Intent has no extras, and Bundle.getLong also returns 0 when the key
        // is absent, so callers cannot tell a missing id from an id of 0.
        return intent.extras?.getLong(PARAM_LAUNCH_UNIQUE_ID) ?: 0L
    }

    /**
     * Initialize. 初始化：主要用于全局环境设置[MediaPickerConfig]
     */
    fun init(config: MediaPickerConfig.Builder) {
        MediaPickerConfig.init(config)
    }

    /**
     * Launch MediaPicker with options and callback. 根据选项及回调函数，启动MediaPicker
     */
    fun launch(
        context: Context,
        options: MediaPickerOptions,
        callback: IMediaPickerCallback
    ) {
        // A monotonic nanosecond reading serves as the key, so ids rise with each launch and do
        // not depend on wall-clock changes.
        val launchUniqueId = SystemClock.elapsedRealtimeNanos()
        // Both entries are stored before the activity starts, so the screen can find its options
        // as soon as it reads the id.
        mediaPickerCallbacks[launchUniqueId] = callback
        mediaPickerOptions[launchUniqueId] = options

        try {
            ZLog.log("[$TAG] -> launchMediaPicker launchUniqueId=$launchUniqueId")
            val intent = Intent(context, MediaStoreActivity::class.java)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            setLaunchUniqueIdToIntent(intent, launchUniqueId)
            context.startActivity(intent)
        } catch (t: Throwable) {
            // If the activity cannot be started, the cancel path removes the entries just stored
            // and reports onCancel, so the caller is still answered once.
            invokeCallbackCancel(launchUniqueId)
        }
    }

    /**
     * Public so the screen can report a cancel itself.
     */
    fun invokeCallbackCancel(launchUniqueId: Long) {
        // Cache clearing runs on the IO dispatcher; the map edits and the callback are switched to
        // Main below.
        GlobalScope.launch(Dispatchers.IO) {
            ZLog.log("[$TAG] -> invokeCallbackCancel")
            // Passes null here, while the result path passes the picked files.
            InternalCacheMgr.clearCache(null)
            MediaStoreFileUtils.clearCacheField()
            withContext(Dispatchers.Main) {
                mediaPickerOptions.remove(launchUniqueId)
                // remove returns the callback only the first time, so a second finish for the same
                // id calls nothing.
                mediaPickerCallbacks.remove(launchUniqueId)?.onCancel()
            }
        }
    }

    internal fun invokeCallbackResult(
        context: Context,
        launchUniqueId: Long,
        mediaFiles: List<MediaFile>?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // mapNotNull drops every file whose conversion returned null. A null list stays null
            // and is still delivered inside MediaPickerResult.
            val resultFiles = mediaFiles?.mapNotNull {
                mediaFile2ResultFile(context, it)
            }

            resultFiles?.forEach {
                ZLog.log("[$TAG] -> invokeCallbackResult file=$it")
            }

            // Runs after conversion because conversion resolves image uris through
            // InternalCacheMgr.getActualImageFileUri.
            InternalCacheMgr.clearCache(mediaFiles)
            MediaStoreFileUtils.clearCacheField()
            withContext(Dispatchers.Main) {
                mediaPickerOptions.remove(launchUniqueId)
                // Same one-time removal as the cancel path, so only one of onResult or onCancel
                // reaches the caller for an id.
                mediaPickerCallbacks.remove(launchUniqueId)
                    ?.onResult(MediaPickerResult(resultFiles))
            }
        }
    }

    internal fun showImageMaxSelectedCountTip(context: Context, launchUniqueId: Long) {
        // Each tip reads its limit from the options stored for this launch, falling back to
        // defaults when the id is unknown.
        val limitCount = getMediaPickerOptions(launchUniqueId).imageOptions.maxSelectedCount
        val text =
            context.resources.getString(R.string.media_store_image_max_selected_tip, limitCount)
        Crouton.makeApplicationText(text, Style.WARNING).display()
    }

    internal fun showVideoMinDurationTip(context: Context, launchUniqueId: Long) {
        val minDuration = getMediaPickerOptions(launchUniqueId).videoOptions.minDurationSeconds
        val text = context.resources
            .getString(R.string.media_store_video_min_duration_limit, minDuration)
        Crouton.makeApplicationText(text, Style.WARNING).display()
    }

    internal fun showVideoMaxDurationTip(context: Context, launchUniqueId: Long) {
        val maxDuration = getMediaPickerOptions(launchUniqueId).videoOptions.maxDurationSeconds
        val text = context.resources
            .getString(R.string.media_store_video_max_duration_limit, maxDuration)
        Crouton.makeApplicationText(text, Style.WARNING).display()
    }

    internal fun showVideoMaxSizeTip(context: Context, launchUniqueId: Long) {
        val maxSizeMB = getMediaPickerOptions(launchUniqueId).videoOptions.maxSizeMB
        val text =
            context.resources.getString(R.string.media_store_video_max_size_limit, maxSizeMB)
        Crouton.makeApplicationText(text, Style.WARNING).display()
    }

    /**
     * Turns one picked item into a result record, returning null as soon as any step fails. Video,
     * image and template items each take their own branch, and any other type yields null.
     */
    private fun mediaFile2ResultFile(context: Context, mediaFile: MediaFile): MediaPickerResult.File? = when {
        mediaFile is VideoFile -> {
            // Videos use their own uri directly, whereas images are first mapped through
            // InternalCacheMgr.
            val actualVideoFileUri = mediaFile.uri
            val actualVideoFilePath =
                MediaStoreUriUtils.getRealPathFromUri(context.contentResolver, actualVideoFileUri)
            if (actualVideoFilePath == null) {
                null
            } else {
                // The cover comes from a decoded frame. The bitmap's width and height become the
                // video's reported dimensions, not values read from the video file.
                val actualVideoCoverBitmap = MediaStoreVideoUtils
                    .createVideoFrame(context, actualVideoFileUri)
                if (actualVideoCoverBitmap == null) {
                    null
                } else {
                    val actualVideoCoverFile = MediaStoreFileUtils
                        .getVideoFirstFrameFile(context, actualVideoFilePath)
                    if (actualVideoCoverFile == null) {
                        null
                    } else {
                        // Writes the frame as JPEG at quality 100. The return value is not used;
                        // the exists() check below decides whether the video is kept.
                        MediaStoreBitmapUtils.saveBitmap(
                            actualVideoCoverBitmap,
                            Bitmap.CompressFormat.JPEG,
                            100,
                            actualVideoCoverFile
                        )
                        if (!actualVideoCoverFile.exists()) {
                            null
                        } else {
                            MediaPickerResult.Video(
                                actualVideoFilePath,
                                actualVideoCoverFile.absolutePath,
                                mediaFile.duration,
                                actualVideoCoverBitmap.width,
                                actualVideoCoverBitmap.height,
                                mediaFile.sizeInBytes,
                                mediaFile.fromCamera,
                                mediaFile.createTime
                            )
                        }
                    }
                }
            }
        }
        mediaFile is ImageFile -> {
            val actualImageFileUri = InternalCacheMgr.getActualImageFileUri(mediaFile)
            val actualImageFilePath =
                MediaStoreUriUtils.getRealPathFromUri(context.contentResolver, actualImageFileUri)
            if (actualImageFilePath == null) {
                null
            } else {
                // Only outWidth and outHeight from the returned options are read, giving the
                // image's pixel size. Size in bytes, camera origin and create time come from the
                // MediaFile.
                val actualImageFileOptions =
                    MediaStoreBitmapUtils.decodeBitmapOptions(actualImageFilePath)
                if (actualImageFileOptions == null) {
                    null
                } else {
                    MediaPickerResult.Image(
                        actualImageFilePath,
                        actualImageFileOptions.outWidth,
                        actualImageFileOptions.outHeight,
                        mediaFile.sizeInBytes,
                        mediaFile.fromCamera,
                        mediaFile.createTime
                    )
                }
            }
        }
        mediaFile is TemplateFile -> {
            // A template without an image is never dropped: it yields an ImageTemplate whose image
            // is null.
            if (mediaFile.imageFile == null) {
                // Template without an image still yields a result
                MediaPickerResult.ImageTemplate(
                    mediaFile.templateId,
                    null,
                    mediaFile.realImg,
                    mediaFile.md5
                )
            } else {
                // With an image, the template follows the same steps as the ImageFile branch, and
                // a failure at any step drops the whole template instead of returning it without
                // its image.
                val actualImageFileUri = InternalCacheMgr.getActualImageFileUri(mediaFile)
                val actualImageFilePath = MediaStoreUriUtils
                    .getRealPathFromUri(context.contentResolver, actualImageFileUri)
                if (actualImageFilePath == null) {
                    null
                } else {
                    val actualImageFileOptions =
                        MediaStoreBitmapUtils.decodeBitmapOptions(actualImageFilePath)
                    if (actualImageFileOptions == null) {
                        null
                    } else {
                        val image = MediaPickerResult.Image(
                            actualImageFilePath,
                            actualImageFileOptions.outWidth,
                            actualImageFileOptions.outHeight,
                            mediaFile.sizeInBytes,
                            mediaFile.fromCamera,
                            mediaFile.createTime
                        )

                        // templateId, realImg and md5 are copied unchanged; realImg is passed in
                        // the slot the result calls identity.
                        val templateId = mediaFile.templateId
                        val identity = mediaFile.realImg
                        val md5 = mediaFile.md5

                        MediaPickerResult.ImageTemplate(
                            templateId,
                            image,
                            identity,
                            md5
                        )
                    }
                }
            }
        }
        else -> null
    }
}
