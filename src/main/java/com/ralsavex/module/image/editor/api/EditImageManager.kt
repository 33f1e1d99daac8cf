/*
 * Singleton that keeps the EditImageConfig passed to init. config stays null until init runs, and
 * each later init replaces it.
 */
package com.ralsavex.module.image.editor.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 图片编辑上下文
 * 1. 初始化图片编辑组件
 */

object EditImageManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    var config: EditImageConfig? = null

    fun init(config: EditImageConfig) {
        // If PatchProxy reports the call as supported, the stored config is left unchanged.
        if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 3510, arrayOf(EditImageConfig::class.java), Void.TYPE).isSupported) {
            return
        }
        this.config = config
    }

}
