/*
 * Startup step that makes Fresco the engine used by ImageLoader when the module boots.
 */
package com.ralsavex.module.media.store.imageloader.fresco

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.media.store.picker.common.ImageLoader

/**
 * fresco图片加载器引擎启动
 */
@Boot(name = "MediaStore-Fresco图片加载引擎")
class ImageLoaderFrescoEngineBoot : IBoot {
    override fun execute(config: ModuleConfig) {
        // Assigning here replaces any engine set before this boot step runs.
        ImageLoader.engine = ImageLoaderFrescoEngine()
    }
}
