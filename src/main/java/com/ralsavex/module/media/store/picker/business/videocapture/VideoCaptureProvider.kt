/*
 * Reports whether video recording can be offered by combining a global config flag with the
 * presence of a capture fragment class. The class is looked up once, by reflection, when the
 * object first initializes. supportVideoCaptureCapability checks the flag first and then whether
 * that lookup succeeded.
 */
package com.ralsavex.module.media.store.picker.business.videocapture

import com.ralsavex.base.page.BaseFragment
import com.ralsavex.module.media.store.picker.MediaPickerConfig

object VideoCaptureProvider {

    /**
     * The lookup runs once; a ClassNotFoundException is caught, printed and turned into null, so
     * callers see absence instead of a crash.
     */
    val videoCaptureFragmentClazz: Class<out BaseFragment>? = try {
        @Suppress("UNCHECKED_CAST")
        Class.forName("com.ralsavex.module.media.store.videocapture.txcloud.VideoCaptureFragment") as? Class<BaseFragment>
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * 判断腾讯云Sdk包是否存在
     * @return true 存在 false 不存在
     */
    private fun supportVideoCaptureTX(): Boolean {
        return videoCaptureFragmentClazz != null
    }

    /**
     * 视频录制组件是否支持视频录制的能力判定
     * 包含配置和腾讯云Sdk包是否存在两个维度的判定
     * @return true 支持 false 不支持
     */
    fun supportVideoCaptureCapability(): Boolean {
        // The config is checked first, so a global disable gives false even when the class loaded.
        if (!MediaPickerConfig.isGlobalAllowVideoRecord) return false

        return supportVideoCaptureTX()
    }


}
