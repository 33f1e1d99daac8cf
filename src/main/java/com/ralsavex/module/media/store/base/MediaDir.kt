/*
 * Holds a media directory: an id, a name, an optional cover and a mutable list of files that
 * callers fill. createTime follows the cover and gives -1 when no cover is set. equals and
 * hashCode compare id, name and cover but not files, so directories with different contents can be
 * equal.
 */
package com.ralsavex.module.media.store.base

import androidx.annotation.RestrictTo

/**
 * 媒体目录
 *
 * @param id    目录 ID
 * @param name  目录名称
 * @param cover 目录封面
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class MediaDir(
    val id: Long,
    val name: String,
    var cover: MediaFile? = null
) {
    /**
     * 目录下文件列表
     */
    val files = mutableListOf<MediaFile>()

    /**
     * 目录创建时间（目录封面文件创建时间）
     */
    val createTime: Long get() = this.cover?.createTime ?: -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaDir) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (cover != other.cover) return false

        return true
    }

    /**
     * Combines the same three fields that equals checks, with a multiplier of 31. A null cover
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (cover?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Also prints the derived createTime, which is -1 when there is no cover.
        return "MediaDir(id=$id, name='$name', cover=$cover, createTime=$createTime)"
    }

    /**
     * isAllFilesDir checks only the id. Any MediaDir built with the reserved id counts as the
     * all-files directory, whatever its name.
     */
    companion object {

        /**
         * 所有文件目录 ID
         */
        private const val ALL_FILES_DIR_ID = -9527L

        /**
         * 所有文件目录名称
         */
        private const val ALL_FILES_DIR_NAME = "所有图片"

        /**
         * 创建所有文件目录
         *
         * @return 所有文件目录
         */
        fun createAllFilesDir() = MediaDir(
            ALL_FILES_DIR_ID,
            ALL_FILES_DIR_NAME
        )

        /**
         * 是否是所有文件目录
         *
         * @param mediaDir 媒体目录
         * @return 判断结果，true 所有文件目录 / false 非
         */
        fun isAllFilesDir(mediaDir: MediaDir) = mediaDir.id == ALL_FILES_DIR_ID
    }
}
