/*
 * Bundles the image options, video options, permission usage scene and optional default tab that a
 * media picker is launched with. Values are collected by a chainable Builder, and the private
 * constructor fills in defaults for anything left unset, so a built instance never holds null
 * image options, video options or scene. Every builder setter, build and newBuilder first ask
 * PatchProxy whether a redirect handles the call and return its result if so.
 */
package com.ralsavex.module.media.store.picker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.conf.ZZPermissions

/**
 * @desc 选择器选项配置类
 */
class MediaPickerOptions private constructor(builder: Builder) {

    /**
     * When no image options were set, a default set is built here from newBuilder().build(), and
     * each such MediaPickerOptions gets its own default instance.
     */
    val imageOptions: MediaPickerImageOptions = builder.imageOptions ?: MediaPickerImageOptions.newBuilder().build()
    val videoOptions: MediaPickerVideoOptions = builder.videoOptions ?: MediaPickerVideoOptions.newBuilder().build()
    /**
     * Falls back to ZZPermissions.Scenes.album when no scene was set; the !! throws
     * NullPointerException during construction if that fallback is null as well.
     */
    val permissionScene: UsageScene = (builder.permissionScene ?: ZZPermissions.Scenes.album)!!
    /**
     * No default is applied, so an unset tab stays null and readers must handle that case.
     */
    val defaultTab: Int? = builder.defaultTab

    class Builder {
        internal var imageOptions: MediaPickerImageOptions? = null
        internal var videoOptions: MediaPickerVideoOptions? = null
        internal var permissionScene: UsageScene? = null
        internal var defaultTab: Int? = null
        fun setImageOptions(imageOptions: MediaPickerImageOptions): Builder {
            val result = PatchProxy.proxy(arrayOf<Any>(imageOptions), this, changeQuickRedirect, false, 4636, arrayOf<Class<*>>(MediaPickerImageOptions::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            this.imageOptions = imageOptions
            return this
        }

        fun setVideoOptions(videoOptions: MediaPickerVideoOptions): Builder {
            val result = PatchProxy.proxy(arrayOf<Any>(videoOptions), this, changeQuickRedirect, false, 4637, arrayOf<Class<*>>(MediaPickerVideoOptions::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            this.videoOptions = videoOptions
            return this
        }

        fun setPermissionScene(permissionScene: UsageScene): Builder {
            val result = PatchProxy.proxy(arrayOf<Any>(permissionScene), this, changeQuickRedirect, false, 4638, arrayOf<Class<*>>(UsageScene::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            this.permissionScene = permissionScene
            return this
        }

        fun setDefaultTab(defaultTab: Int): Builder {
            // The Int is boxed to fit the Object array that PatchProxy takes.
            val result = PatchProxy.proxy(arrayOf<Any>(defaultTab), this, changeQuickRedirect, false, 4639, arrayOf<Class<*>>(Int::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            this.defaultTab = defaultTab
            return this
        }

        /**
         * Defaults are resolved in the constructor, not when setters run, so setters may be called
         * in any order before build.
         */
        fun build(): MediaPickerOptions {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4640, arrayOfNulls<Class<*>>(0), MediaPickerOptions::class.java)
            if (result.isSupported) {
                return result.result as MediaPickerOptions
            }
            return MediaPickerOptions(this)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        fun newBuilder(): Builder {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4641, arrayOfNulls<Class<*>>(0), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            return Builder()
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
