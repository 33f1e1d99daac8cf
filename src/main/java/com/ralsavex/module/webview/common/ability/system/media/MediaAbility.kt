package com.ralsavex.module.webview.common.ability.system.media

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * Description : 媒体操作
 */
@AbilityGroupForKraken
@AbilityGroupForWeb
class MediaAbility : AbilityForJs() {

    data class PlayVideoBySystemParam(
        /**
         * 视频地址
         */
        val url: String?
    ) : InvokeParam()

    @AbilityMethodForJs(param = PlayVideoBySystemParam::class)
    fun playVideoBySystem(req: JsReq<PlayVideoBySystemParam>) {
        /**
         * A null url becomes an empty string, so Uri.parse gets a non-null value.
         */
        val videoPath = req.data.url ?: ""
        val it = Intent(Intent.ACTION_VIEW)
        /**
         * Setting data and type in one call keeps both, since setting either alone clears the
         * other.
         */
        it.setDataAndType(Uri.parse(videoPath), "video/*")
        try {
            // If hostActivity is null nothing launches, yet the method still reaches the success
            // completion below.
            hostActivity?.startActivity(it)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            req.complete("-1")
            // Returning here keeps the request from being completed a second time below.
            return
        }
        req.complete()
    }

}
