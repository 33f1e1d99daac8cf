/*
 * Reads images and videos from the shared media store and groups them into directory buckets.
 * queryMediaFiles turns a MediaType value into an SQL selection through QuerySelections.create and
 * queries the content resolver, newest-added rows first. Each row becomes an ImageFile or
 * VideoFile through createMediaFile, and that file is added both to its bucket's MediaDir and to
 * an all-files directory. The returned list puts the all-files directory first, followed by the
 * buckets sorted by createTime descending.
 */
package com.ralsavex.module.media.store.base

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import com.dortefen.ralsavex.support.zlog.main.ZLog

/**
 * 从系统媒体库中取出媒体文件
 */
internal object MediaProvider {

    private const val TAG = "MediaProvider"

    /**
     * One Files URI covers images and videos together, and the same URI is the base for each row's
     * content URI in createMediaFile.
     */
    private val QUERY_URI: Uri = run {
        MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
    }
    /**
     * Bucket id and name are not listed here; queryMediaFiles appends them.
     */
    private val QUERY_PROJECT = arrayOf(
        MediaColumns._ID,
        MediaColumns.MIME_TYPE,
        MediaColumns.SIZE,
        MediaColumns.DATE_TAKEN,
        Columns.COLUMN_DURATION,
    )
    /**
     * Every selection embeds its values as literals, so no arguments are bound.
     */
    private val QUERY_SELECTION_ARGS = null
    /**
     * Rows arrive newest-added first, so files are appended to each directory in that order.
     */
    private const val QUERY_SORT_ORDER = "${MediaColumns.DATE_ADDED} DESC"

    interface Columns {
        companion object {
            const val COLUMN_BUCKET_ID = MediaStore.Files.FileColumns.BUCKET_ID
            const val COLUMN_BUCKET_DISPLAY_NAME =
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
            const val COLUMN_DURATION =
                MediaStore.Files.FileColumns.DURATION
        }
    }

    interface QueryConditions {
        companion object {
            const val CONDITION_MEDIA_TYPE_IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE

            const val CONDITION_MEDIA_TYPE_VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO

            /**
             * Rows with zero size are filtered out in the query itself; the duration condition
             * below does the same for videos with no recorded length.
             */
            const val CONDITION_FILE_SIZE = MediaColumns.SIZE + ">0"

            const val CONDITION_DURATION = Columns.COLUMN_DURATION + ">0"
        }
    }

    interface QuerySelections {
        companion object {
            private const val SELECTION_IMAGE =
                "${QueryConditions.CONDITION_MEDIA_TYPE_IMAGE} AND ${QueryConditions.CONDITION_FILE_SIZE}"
            private const val SELECTION_IMAGE_EXCLUDE_GIF =
                "${QueryConditions.CONDITION_MEDIA_TYPE_IMAGE} AND ${QueryConditions.CONDITION_FILE_SIZE} AND ${MediaColumns.MIME_TYPE}!='image/gif'"
            private const val SELECTION_IMAGE_ONLY_GIF =
                "${QueryConditions.CONDITION_MEDIA_TYPE_IMAGE} AND ${QueryConditions.CONDITION_FILE_SIZE} AND ${MediaColumns.MIME_TYPE}='image/gif'"

            private const val SELECTION_VIDEO =
                "${QueryConditions.CONDITION_MEDIA_TYPE_VIDEO} AND ${QueryConditions.CONDITION_FILE_SIZE} AND ${QueryConditions.CONDITION_DURATION}"

            /**
             * Parentheses keep each side's AND terms grouped before OR joins the image and video
             * branches.
             */
            private const val SELECTION_VIDEO_AND_IMAGE =
                "($SELECTION_IMAGE) OR ($SELECTION_VIDEO)"
            private const val SELECTION_VIDEO_AND_IMAGE_EXCLUDE_GIF =
                "($SELECTION_IMAGE_EXCLUDE_GIF) OR ($SELECTION_VIDEO)"
            private const val SELECTION_VIDEO_AND_IMAGE_ONLY_GIF =
                "($SELECTION_IMAGE_ONLY_GIF) OR ($SELECTION_VIDEO)"

            /**
             * Matches exact values, not bits, so an unlisted combination such as INVALID or VIDEO
             * falls back to images plus videos.
             */
            fun create(
                @MediaType mediaType: Int,
            ): String {
                return when (mediaType) {
                    MediaType.IMAGE -> SELECTION_IMAGE
                    MediaType.VIDEO -> SELECTION_VIDEO
                    MediaType.VIDEO_AND_IMAGE -> SELECTION_VIDEO_AND_IMAGE
                    MediaType.IMAGE_EXCLUDE_GIF -> SELECTION_IMAGE_EXCLUDE_GIF
                    MediaType.VIDEO_AND_IMAGE_EXCLUDE_GIF -> SELECTION_VIDEO_AND_IMAGE_EXCLUDE_GIF
                    MediaType.IMAGE_ONLY_GIF -> SELECTION_IMAGE_ONLY_GIF
                    MediaType.VIDEO_AND_IMAGE_ONLY_GIF -> SELECTION_VIDEO_AND_IMAGE_ONLY_GIF
                    else -> SELECTION_VIDEO_AND_IMAGE
                }
            }
        }
    }

    /**
     * The URI is the row id appended to QUERY_URI. Duration is read for every row but only passed
     * to videos, and rows that are neither image nor video yield null.
     */
    private fun createMediaFile(cursor: Cursor, fileColumnIndex: FileColumnIndex): MediaFile? {
        val id = cursor.getLong(fileColumnIndex.id)
        val mimeType = cursor.getString(fileColumnIndex.mimeType)
        val size = cursor.getLong(fileColumnIndex.size)
        val createTime = cursor.getLong(fileColumnIndex.createTime)
        val duration = cursor.getLong(fileColumnIndex.duration)
        val uri = ContentUris.withAppendedId(QUERY_URI, id)

        return if (MediaType.isImage(mimeType)) {
            ImageFile(mimeType, uri, size, createTime, false)
        } else if (MediaType.isVideo(mimeType)) {
            VideoFile(mimeType, uri, size, createTime, duration, false)
        } else {
            //不支持的类型，不解析
            null
        }
    }

    @JvmStatic
    fun queryMediaFiles(
        context: Context,
        @MediaType mediaType: Int?
    ): List<MediaDir> {
        var cost: Long
        val dirs = mutableMapOf<Long, MediaDir>()
        val allFilesDir = MediaDir.createAllFilesDir()
        // A null or INVALID type skips the query and returns only the empty all-files directory.
        when (mediaType) {
            null,
            MediaType.INVALID -> return mutableListOf(allFilesDir)
        }
        //step1 从数据库中取出媒体文件
        val temp = System.currentTimeMillis()
        // union keeps the base column order, drops duplicates and appends the bucket columns.
        val projection = QUERY_PROJECT
            .union(listOf(Columns.COLUMN_BUCKET_ID, Columns.COLUMN_BUCKET_DISPLAY_NAME))
            .toTypedArray()
        val selection = QuerySelections.create(mediaType)
        val cursor = context.contentResolver.query(
            QUERY_URI,
            projection,
            selection,
            QUERY_SELECTION_ARGS,
            QUERY_SORT_ORDER
        )
        cost = System.currentTimeMillis() - temp
        ZLog.log("[MediaProvider] -> queryMediaDirs step1 cost=$cost")

        // A null cursor skips straight to assembly and yields only the all-files directory; use
        // closes the cursor even if a row throws.
        cursor?.use { cursor ->
            val fileColumnIndex = FileColumnIndex.create(cursor)
            while (cursor.moveToNext()) {
                val createTime = cursor.getLong(fileColumnIndex.createTime)
                val bucketId = cursor.getLong(fileColumnIndex.bucketId)
                val bucketName = cursor.getString(fileColumnIndex.bucketName)
                // A bucket is created the first time its id is seen and then cached, with a
                // missing name replaced by "/". It is registered before createMediaFile runs, so a
                // bucket whose rows are all rejected stays in the result with no files.
                val dir = dirs[bucketId] ?: MediaDir(bucketId, bucketName ?: "/").also {
                    dirs[bucketId] = it
                }
                createMediaFile(cursor, fileColumnIndex)?.let {
                    allFilesDir.files.add(it)
                    dir.files.add(it)
                    // The cover moves to this file only when the row's DATE_TAKEN value exceeds
                    // the directory's current createTime.
                    if (dir.createTime < createTime) {
                        dir.cover = it
                    }
                    if (allFilesDir.createTime < createTime) {
                        allFilesDir.cover = it
                    }
                }
            }
        }
        // Every step measures from the same start time, so these costs are cumulative rather than
        // per step.
        cost = System.currentTimeMillis() - temp
        ZLog.log("[MediaProvider] -> queryMediaDirs step2 cost=$cost")

        //构建文件夹列表，按创建时间倒序
        val allDirs = dirs.values.toMutableList().apply {
            // Sorting is skipped when there are zero or one buckets.
            if (this.isNotEmpty() && size > 1) {
                sortByDescending { it.createTime }
            }
        }
        // The all-files directory is inserted after sorting, so it heads the list whatever its
        // createTime.
        allDirs.add(0, allFilesDir)
        cost = System.currentTimeMillis() - temp
        ZLog.log("[MediaProvider] -> queryMediaDirs step3 cost=$cost")
        return allDirs
    }
}
