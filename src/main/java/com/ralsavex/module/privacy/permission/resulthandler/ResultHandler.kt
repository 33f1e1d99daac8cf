/*
 * Routes permission requests through ResultHandlerActivity and runs the caller's callback once
 * that activity reports back with a token. requestPermissions calls back at once if everything is
 * granted; otherwise it stores the callback under a token and launches the activity.
 * onRequestPermissionsResult later runs and drops that callback. The singleton shares the callback
 * map and lastRequest, which suppresses quick repeats.
 */
package com.ralsavex.module.privacy.permission.resulthandler

import android.content.Intent
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.policy.common.PrivacyLogger

object ResultHandler {
    private val log = PrivacyLogger.create("ResultHandler")

    const val BUNDLE_KEY_HANDLE_TOKEN = "handleToken"
    const val BUNDLE_KEY_SCENE  = "scene"
    const val BUNDLE_KEY_PERMISSION = "permission"

    private val callbackMap by lazy { mutableMapOf<Long, () -> Unit>() }

    private var lastRequest : RequestInfo? = null

    private fun getRequestFeature(
        activity: FragmentActivity,
        scene: UsageScene,
        permissions: List<PermissionBasic>
    ): String {
        // Permission names are sorted so list order doesn't matter: [CAMERA, AUDIO] and [AUDIO,
        // CAMERA] yield the same key for one activity class and scene.
        return activity.javaClass.canonicalName + "#" + scene.id + "#" +
                permissions.sortedBy {
                    it.permission
                }.map {
                    it.permission
                }.joinToString(separator = "#")
    }

    fun requestPermissions(
        activity: FragmentActivity,
        scene: UsageScene,
        permissions: List<PermissionBasic>,
        callback: () -> Unit
    ) {
        val checkResult =
            ZZPrivacyPermission.checkPermissions(activity, scene.id, permissions.map {
                it.permission
            }.toTypedArray())

        // Only a full grant short-circuits; one denied permission sends the whole list to the
        // handler activity.
        if (checkResult.all { it.value }) {
            callback()
            return
        }

        val requestFeature = getRequestFeature(activity, scene, permissions)
        // Skip an identical request made within 400 ms after the previous one finished
        lastRequest?.let {
            if (requestFeature == it.feature) {
                // endTime stays 0 until a result arrives, so a repeat while the first request is
                // still pending is not ignored.
                if (System.currentTimeMillis() - it.endTime < 400) {
                    log.d("#requestPermissions ignore requestFeature=$requestFeature")
                    return
                }
            }
        }


        // The token keys callbackMap and travels to the activity as an extra, which passes it back
        // to onRequestPermissionsResult.
        val token = SystemClock.elapsedRealtime()
        lastRequest = RequestInfo().apply {
            this.token = token
            this.feature = requestFeature
        }

        callbackMap[token] = callback

        // If the activity is destroyed before a result, its callback is dropped and never runs.
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    activity.lifecycle.removeObserver(this)
                    callbackMap.remove(token)
                }
            }
        })

        val intent = Intent(activity, ResultHandlerActivity::class.java)
        intent.putExtra(BUNDLE_KEY_HANDLE_TOKEN, token)
        intent.putExtra(BUNDLE_KEY_SCENE, scene)
        intent.putExtra(BUNDLE_KEY_PERMISSION, permissions.map { it.convertToDetail() }.toTypedArray())

        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)

        log.d("#requestPermissions token=$token ${permissions.joinToString(separator = "")}")
    }

    fun onRequestPermissionsResult(handlerToken: Long) {
        lastRequest?.let {
            // Only the latest request gets an endTime, so results for older tokens don't affect
            // the debounce.
            if (it.token == handlerToken) {
                it.endTime = System.currentTimeMillis()
            }
        }

        callbackMap[handlerToken]?.let {
            // A throwing callback is caught so the removal below still happens.
            try {
                it()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        callbackMap.remove(handlerToken)
    }

    /**
     * endTime of 0 means no result has been received yet.
     */
    class RequestInfo {

        var token: Long = 0

        var feature : String? = null

        var endTime: Long = 0
    }
}
