/*
 * Holds the alert content, scene and scene name for one web authorization scene.
 */
package com.ralsavex.module.webview.common.model

import androidx.annotation.Keep

@Keep
class SceneAuthForWeb {

    var authAlertContent: String? = null

    var authScene: String? = null

    var authSceneName: String? = null
}
