/*
 * Wraps the system AudioManager for two jobs: checking whether a headset-style output is
 * connected, and requesting or abandoning transient audio focus for media playback. Both focus
 * methods build a fresh AudioFocusRequest on each call, and every request carries the one lazily
 * created listener, which only logs focus changes. Each public method catches and logs any
 * failure, so callers never get an exception. When hasEarphones fails, it reports false.
 */
package com.ralsavex.module.media.store.base.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.RestrictTo
import com.dortefen.ralsavex.support.zlog.main.ZLog

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object MediaStoreAudioUtils {
    private val TAG = "MediaStoreAudioUtils"
    /**
     * Created on first use and then shared, so every request built below holds this same listener
     * object.
     */
    private val audioFocusChangeListener by lazy {
        return@lazy AudioManager.OnAudioFocusChangeListener { focusChange ->
            ZLog.d(30, "[${TAG}] -> OnAudioFocusChangeListener focusChange=$focusChange")
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createAudioFocusRequest(): AudioFocusRequest {
        // Builds a new request on each call: a transient gain with media usage and music content
        // attributes.
        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setOnAudioFocusChangeListener(audioFocusChangeListener)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            .build()
    }

    fun hasEarphones(context: Context): Boolean {
        return kotlin.runCatching {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // These output types count as earphones: wired, line and aux outputs, and also
            // Bluetooth SCO and A2DP.
            val wiredDeviceList = mutableListOf(
                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_LINE_ANALOG,
                AudioDeviceInfo.TYPE_LINE_DIGITAL,
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
                AudioDeviceInfo.TYPE_AUX_LINE
            )
            wiredDeviceList.add(AudioDeviceInfo.TYPE_USB_HEADSET)
            val audioDeviceInfoList =
                audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.filterNotNull()
            // A null device list makes the comparison with true fail, which gives false.
            if (audioDeviceInfoList?.any { wiredDeviceList.contains(it.type) } == true) {
                true
            } else {
                false
            }
        }.getOrElse { e ->
            ZLog.e(30, "[${TAG}] -> hasEarphones err", e)
            false
        }
    }

    fun releaseAudioFocus(context: Context) {
        kotlin.runCatching {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Abandons focus with a newly built request whose listener is the same shared instance
            // passed when focus was requested.
            audioManager.abandonAudioFocusRequest(createAudioFocusRequest())
        }.getOrElse { e ->
            ZLog.e(30, "[${TAG}] -> releaseAudioFocus err", e)
        }
    }

    fun requestAudioFocus(context: Context) {
        kotlin.runCatching {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The granted or denied result is dropped, so callers cannot tell whether focus was
            // obtained.
            audioManager.requestAudioFocus(createAudioFocusRequest())
        }.getOrElse { e ->
            ZLog.e(30, "[${TAG}] -> requestAudioFocus err", e)
        }
    }
}
