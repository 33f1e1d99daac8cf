/*
 * Bridges web calls to the audio helper from MultimediaUtils.getInstance(), which plays, pauses,
 * resumes and stops an audio session. playAudioSession turns the helper's integer result into a
 * "0" or "-1" code plus a message. Pause, resume and stop report "0" without reading any result.
 * Lifecycle callbacks defer to the IWebContainerLifecycle defaults, except onDestroy, which stops
 * the session when the container goes away.
 */
package com.ralsavex.module.webview.common.ability.system.media

import com.ralsavex.module.webview.common.util.MultimediaUtils
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

/**
 * Description : 音频状态管理
 */
@AbilityGroupForWeb
class MultiMediaAbility : AbilityForWeb(), IWebContainerLifecycle {

    /**
     * url is annotated as required; loop stays a nullable string and is passed to the helper
     * unchanged.
     */
    data class PlayAudioSessionParam(
        /**
         * 循环播放设置
         */
        val loop: String?,
        /**
         * 音频地址
         */
        @AbilityRequiredFiled
        val url: String,
    ) : InvokeParam()

    @AbilityMethodForWeb(param = PlayAudioSessionParam::class)
    fun playAudioSession(req: NMReq<PlayAudioSessionParam>) {
        /**
         * Only 1 counts as success; -1, -2 and -3 get their own messages, and any other value,
         * such as 0 or 2, falls to the generic error. Example: ret = -2 completes with ("-1",
         * "url不能为空").
         */
        val ret = MultimediaUtils.getInstance().playAudioSession(req.data.url, req.data.loop)
        when (ret) {
            1 -> req.complete("0", "调用成功")

            -3 -> req.complete("-1", "io异常")

            -1 -> req.complete("-1", "url格式错误")

            -2 -> req.complete("-1", "url不能为空")

            else -> req.complete("-1", "其它错误")
        }
    }

    @AbilityMethodForWeb(param = InvokeParam::class)
    fun pauseAudioSession(req: NMReq<InvokeParam>) {
        // No result is read, so the caller gets "0" whatever the helper did.
        MultimediaUtils.getInstance().pauseAudioSession()
        req.complete("0", "调用成功")
    }

    @AbilityMethodForWeb(param = InvokeParam::class)
    fun resumeAudioSession(req: NMReq<InvokeParam>) {
        MultimediaUtils.getInstance().resumeAudioSession()
        req.complete("0", "调用成功")
    }

    @AbilityMethodForWeb(param = InvokeParam::class)
    fun stopAudioSession(req: NMReq<InvokeParam>) {
        MultimediaUtils.getInstance().stopAudioSession()
        req.complete("0", "调用成功")
    }

    override fun onCreate() {
        // The qualifier picks the IWebContainerLifecycle supertype's implementation for this call.
        super<IWebContainerLifecycle>.onCreate()
    }

    override fun onDestroy() {
        // Unlike the other callbacks, this one does not call the interface default and only stops
        // the audio session.
        MultimediaUtils.getInstance().stopAudioSession()
    }

    override fun onPause() {
        super<IWebContainerLifecycle>.onPause()
    }

    override fun onResume() {
        super<IWebContainerLifecycle>.onResume()
    }

    override fun onStart() {
        super<IWebContainerLifecycle>.onStart()
    }

    override fun onStop() {
        super<IWebContainerLifecycle>.onStop()
    }

}
