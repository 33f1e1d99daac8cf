/*
 * Handles WebChromeClient events for a WebContainerLayout on behalf of its host activity:
 * geolocation prompts, web media permission requests, full-screen custom views and a loading view.
 * A geolocation prompt looks up a per-origin "allow" record in AppInfo storage on an IO thread. It
 * then either answers at once or, on the main thread, shows a two-button dialog and stores an
 * allow answer. Media requests are mapped to Android permissions and sent through ZZPrivacy before
 * the request is granted or denied. onShowCustomView and onHideCustomView share customView,
 * fullscreenHolder and customViewCallback and work as a show-then-hide pair, while every method
 * first asks PatchProxy, with changeQuickRedirect and a numeric id, whether to skip its own body.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import android.Manifest
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.CustomViewCallback
import android.widget.FrameLayout

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.webview.container.delegate.WebChromeClientDelegate
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.storagelibrary.dao.AppInfo
import com.ralsavex.storagelibrary.dao.AppInfoDaoUtil
import com.ralsavex.uilib.dialog.config.DialogParam
import com.ralsavex.uilib.dialog.config.DialogWindowStyle
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity
import com.ralsavex.uilib.dialog.framework.DialogCallBack
import com.ralsavex.uilib.dialog.framework.DialogCommand
import com.ralsavex.zztong.webview.wrapper.R
import com.ralsavex.module.webview.container.delegate.default_.FullscreenHolder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 接管网页的WebChromeClient
 */
class ZZWebChromeClientDelegate : WebChromeClientDelegate() {

    /**
     * Set by onShowCustomView and cleared by onHideCustomView; whether it is null decides if a new
     * show is refused and if a hide does any work.
     */
    private var customView: View? = null
    /**
     * Container attached to the activity's decor view while a custom view is shown;
     * onHideCustomView removes this same instance before dropping it.
     */
    private var fullscreenHolder: FullscreenHolder? = null
    /**
     * Kept so onHideCustomView can call onCustomViewHidden on the callback that came with the
     * shown view; hiding does not reset it.
     */
    private var customViewCallback: CustomViewCallback? = null
    /**
     * One MATCH_PARENT instance, reused both for the custom view inside the holder and for the
     * holder inside the decor view.
     */
    private val fullscreenLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    /**
     * setFlags(flags, mask) changes only the bits in mask, so passing 0 clears a flag and passing
     * the flag sets it. With fullscreen = true both FLAG_FULLSCREEN and
     * FLAG_TRANSLUCENT_NAVIGATION are cleared, and with false both are set. onShowCustomView
     * passes false and onHideCustomView passes true.
     */
    private fun setFullscreen(activity: FragmentActivity, fullscreen: Boolean) {
        if (PatchProxy.proxy(arrayOf(activity, fullscreen),this,changeQuickRedirect,false,17317, arrayOf(
                FragmentActivity::class.java, Boolean::class.java!!),Void.TYPE).isSupported) return

        var bits = if (fullscreen) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
        activity.window.setFlags(bits, WindowManager.LayoutParams.FLAG_FULLSCREEN) // 沉浸式

        bits = if (fullscreen) 0 else WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        activity.window.setFlags(bits, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) // 透明
    }

    override fun getVideoLoadingProgressView(webContainerLayout: WebContainerLayout): View? {
        // For methods with a result, a supported redirect also supplies the return value, which is
        // cast to the declared type.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(webContainerLayout),this,changeQuickRedirect,false,17308,
                arrayOf(WebContainerLayout::class.java),View::class.java)
        if (result.isSupported) return result.result as View?
        var mContext = webContainerLayout.host?.getHostActivity() ?: return null
         // Inflating with a null parent means the layout root's layout_* attributes are not
         // applied until the caller attaches the view.
         return LayoutInflater.from(mContext).inflate(R.layout.store_webmodule_layout_loading, null)
    }

    /**
     * 地理位置服务授权回调
     *
     * @param origin   网页url
     * @param callback WebView用的回调
     */
    override fun onGeolocationPermissionsShowPrompt(webContainerLayout: WebContainerLayout, origin: String?, callback: GeolocationPermissions.Callback?) {
        if (PatchProxy.proxy(arrayOf(webContainerLayout, origin, callback),this,changeQuickRedirect,false,17312, arrayOf(
                WebContainerLayout::class.java, String::class.java, GeolocationPermissions.Callback::class.java),Void.TYPE).isSupported) return

        try {
            // RxJava 2 rejects null items, so a null origin throws from just and lands in the
            // catch below, and callback is never invoked.
            Observable.just(origin)
                    // 运行在 IO 线程
                    .observeOn(Schedulers.io())
                    // 判断是否已经对这个域名授权，用缓存中数据映射为 Boolean 数据
                    .map {
                        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 17323, arrayOf(String::class.java), Boolean::class.javaObjectType)
                        if (result.isSupported) return@map result.result as Boolean
                        // The storage key is the fixed prefix followed by the origin, e.g. origin
                        // "o" gives "key_geolocation_permissions_showo", so each origin has its
                        // own record.
                        val keyName = "key_geolocation_permissions_show$origin"
                        var appInfo = AppInfoDaoUtil.getInstance()
                                .queryUnique(keyName)
                        // Only a record whose key matches and whose value is exactly "allow"
                        // counts as granted. A missing record or any other value maps to false,
                        // which leads to the dialog.
                        return@map if (appInfo == null) {
                            false
                        } else if ((keyName == appInfo?.key) && ("allow" == appInfo?.value)) {
                            true
                        } else {
                            false
                        }

                    }
                    // 运行在主线程，因为接下来要弹框
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 17325, arrayOf(Boolean::class.javaObjectType), Void.TYPE).isSupported) return@subscribe
                                if (it) {
                                    // retain is false, so WebView keeps no grant of its own;
                                    // remembering the answer across prompts relies on the AppInfo
                                    // record alone.
                                    callback?.invoke(origin, true, false)
                                } else {//弹出授权web请求地理位置授权框
                                    // The tag picks the dialog layout with a title, content and
                                    // left and right buttons; buttonTexts fills them left to
                                    // right.
                                    var dialogCommand: DialogCommand = DialogCommand.create()
                                    dialogCommand.tag = "titleContentLeftAndRightTwoBtnType"
                                    var dialogParam: DialogParam<Any> = DialogParam<Any>()
                                    dialogParam.title = "地理位置授权"
                                    // e.g. origin "o" yields the content "允许o访问您当前的地理位置信息？".
                                    dialogParam.content = ("允许" + origin) + "访问您当前的地理位置信息？"
                                    dialogParam.buttonTexts = arrayOf("拒绝", "允许")
                                    dialogCommand.param = dialogParam


                                    var dialogWindowStyle = DialogWindowStyle()
                                    dialogWindowStyle.fullScreen = false
                                    dialogWindowStyle.cancelable = true
                                    dialogWindowStyle.gravity = Gravity.NO_GRAVITY
                                    dialogCommand.windowStyle = dialogWindowStyle
                                    dialogCommand.callBack = object : DialogCallBack<Any>() {
                                        override fun callback(entity: DialogCallBackEntity) {
                                            if (PatchProxy.proxy(arrayOf(entity),this,changeQuickRedirect,false,17327, arrayOf(
                                                    DialogCallBackEntity::class.java),Void.TYPE).isSupported) return
                                            // Position 1001 is the left "拒绝" button and 1002 the
                                            // right "允许" button, following the order of
                                            // setButtonTexts. Any other position, such as
                                            // cancelling the dialog, denies the request.
                                            when (entity.getPosition()) {
                                                1001 -> callback?.invoke(origin, false, false)
                                                1002 -> {
                                                    // WebView is answered before the record is written,
                                                    // so the page does not wait on the database.
                                                    // Observable.create runs its body when subscribed,
                                                    // and subscribeOn moves that insert onto the IO
                                                    // scheduler.
                                                    callback?.invoke(origin, true, false)
                                                    Observable.create<Any> {
                                                        // 记录该域名已授权
                                                        val appInfo = AppInfo()
                                                        appInfo.key = "key_geolocation_permissions_show$origin"
                                                        appInfo.value = "allow"
                                                        AppInfoDaoUtil.getInstance().insertOrReplace(appInfo)
                                                    }
                                                            // 运行在IO线程 保存到磁盘（DB）
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe()
                                                }
                                                else -> callback?.invoke(origin, false, false)
                                            }
                                        }
                                    }
                                    // Showing the dialog needs a FragmentActivity's support
                                    // fragment manager; the cast throws if there is no host
                                    // activity or it is not a FragmentActivity.
                                    var activity = webContainerLayout.host?.getHostActivity() as FragmentActivity
                                    dialogCommand.show(activity.getSupportFragmentManager())
                                }
                            },
                            {
                                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 17329, arrayOf(Throwable::class.java), Void.TYPE).isSupported) return@subscribe
                                // Errors from the cached lookup are only logged at level 30, and
                                // the geolocation callback is not answered.
                                ZLog.printLog(30, it.message)
                            }
                    )
        } catch (e: Throwable) {
            // This catch sees only failures raised while the chain is being built and subscribed;
            // errors raised later on other threads go to the onError handler above.
            ZLog.printLogThrowable(30, "ZZWebChromeClientDelegate ZZWebChromeClientDelegate.onGeolocationPermissionShowPrompt Exception", e)
        }


    }

    /**
     * 执行隐藏页面全屏操作后的回调函数
     */
    override fun onHideCustomView(webContainerLayout: WebContainerLayout) {
        if (PatchProxy.proxy(arrayOf(webContainerLayout),this,changeQuickRedirect,false,17310, arrayOf(
                WebContainerLayout::class.java),Void.TYPE).isSupported) return

        var activity = webContainerLayout.host?.getHostActivity()
        // A second redirect check, this time keyed on the resolved activity as well as the
        // container.
        if (PatchProxy.proxy(arrayOf(activity, webContainerLayout),this,changeQuickRedirect,false,17315, arrayOf(
                FragmentActivity::class.java, WebContainerLayout::class.java),Void.TYPE).isSupported) return

        // Without an activity the holder cannot be reached, so all full-screen state is left as it
        // is.
        if (activity == null) {
            return
        }
        // 设为非全屏 ！！！
        setFullscreen(activity, true)

        // Remove the custom view
        if (customView != null) {
            (activity.window.decorView as FrameLayout).removeView(fullscreenHolder)
            // Clearing both fields lets the next onShowCustomView attach a new view instead of
            // refusing it.
            fullscreenHolder = null
            customView = null

            // Notify the chrome client that we left fullscreen
            customViewCallback!!.onCustomViewHidden()

            // Show web container
            webContainerLayout?.webView?.setVisibility(View.VISIBLE)
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onPermissionRequest(webContainerLayout: WebContainerLayout, request: PermissionRequest?) {
        if (PatchProxy.proxy(arrayOf(webContainerLayout, request),this,changeQuickRedirect,false,17318, arrayOf(
                WebContainerLayout::class.java, PermissionRequest::class.java),Void.TYPE).isSupported) return

        // The two lists are filled together: grantResources holds the WebView resource names to
        // grant, and privacyPermissions holds the Android permissions that must be allowed first.
        val privacyPermissions: MutableList<PermissionBasic> = java.util.ArrayList<PermissionBasic>()
        val grantResources: MutableList<String> = java.util.ArrayList<String>()
        if (request != null && request.resources != null) {
            // e.g. resources [AUDIO_CAPTURE, VIDEO_CAPTURE] give two grantResources and three
            // permissions (RECORD_AUDIO, MODIFY_AUDIO_SETTINGS, CAMERA). Any other resource type
            // is skipped and so is never granted.
            for (type in request.resources) {
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE == type) {
                    grantResources.add(type)
                    //开启录音权限
                    privacyPermissions.add(PermissionBasic(Manifest.permission.RECORD_AUDIO, "为了保证您在发布、聊天、资料编辑时能正常使用语音通话及视频拍摄功能"))
                    privacyPermissions.add(PermissionBasic(Manifest.permission.MODIFY_AUDIO_SETTINGS, "为了保证您在发布、聊天、资料编辑时能正常使用语音通话及视频拍摄功能"))
                } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE == type) {
                    grantResources.add(type)
                    //开启调用摄像机权限
                    privacyPermissions.add(PermissionBasic(Manifest.permission.CAMERA, ""))
                }
            }
        }
        // Every collected permission is added to one request with the unknown usage scene, so
        // ZZPrivacy reports a single Boolean for all of them.
        val requestParams: RequestParams = RequestParams.create().setUsageScene(UsageScene.UNKNOWN_SCENE)
        for (basic in privacyPermissions) {
            requestParams.addPermission(basic)
        }
        // With no host activity ZZPrivacy is not called, and the WebView request is neither
        // granted nor denied here.
        webContainerLayout.host?.getHostActivity()?.let {
            ZZPrivacy.permission().requestPermission(it, requestParams, object : OnPermissionResultCallback<Boolean> {
                /**
                 * 请求权限结果
                 */
                override fun onResult(success: Boolean) {
                    if (PatchProxy.proxy(arrayOf(success),this,changeQuickRedirect,false,17331, arrayOf(
                            Boolean::class.java),Void.TYPE).isSupported) return

                    // A grant covers only the mapped audio and video resources; a refusal denies
                    // the whole request.
                    if (success) {
                        // 允许
                        request?.grant(grantResources.toTypedArray())
                    } else {
                        // 拒绝
                        request?.deny()
                    }
                }
            })
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onPermissionRequestCanceled(webContainerLayout: WebContainerLayout, request: PermissionRequest?) {
        if (PatchProxy.proxy(arrayOf(webContainerLayout, request),this,changeQuickRedirect,false,17319, arrayOf(
                WebContainerLayout::class.java, PermissionRequest::class.java),Void.TYPE).isSupported) return

        // Nothing is undone locally; the cancellation goes straight to the base delegate.
        super.onPermissionRequestCanceled(webContainerLayout, request)
    }

    override fun onProgressChanged(webContainerLayout: WebContainerLayout, newProgress: Int) {
        if (PatchProxy.proxy(arrayOf(webContainerLayout, newProgress),this,changeQuickRedirect,false,17311, arrayOf(
                WebContainerLayout::class.java, Int::class.java!!),Void.TYPE).isSupported) return

        webContainerLayout?.webView?.url
        ZLog.log("asdf buglyJsEnable onProgress=" + false)
    }

    /**
     * Keeps one full-screen view at a time; a second show while one is attached is answered with
     * onCustomViewHidden rather than replacing it.
     */
    override fun onShowCustomView(webContainerLayout: WebContainerLayout, view: View?, callback: CustomViewCallback?) {
        if (PatchProxy.proxy(arrayOf(webContainerLayout, view, callback),this,changeQuickRedirect,false,17309, arrayOf(
                WebContainerLayout::class.java, View::class.java, CustomViewCallback::class.java),Void.TYPE).isSupported) return

        val activity = webContainerLayout.host?.getHostActivity()
        if (PatchProxy.proxy(arrayOf(activity, callback, view),this,changeQuickRedirect,false,17316, arrayOf(
                FragmentActivity::class.java, CustomViewCallback::class.java, View::class.java),Void.TYPE).isSupported) return
        if (activity == null) {
            return
        }

        if (customView != null) {
            // 已有全屏视图时直接通知隐藏
            callback?.onCustomViewHidden()
        } else {

            // A fresh holder is created for each show; the page's view fills it, and the holder
            // then fills the decor view, so it sits above all other content.
            fullscreenHolder = FullscreenHolder(activity)
            fullscreenHolder!!.addView(view, fullscreenLayoutParams)
            // fitsSystemWindows makes the holder pad its content for system bars.
            fullscreenHolder!!.setFitsSystemWindows(true)

            // Add the custom view
            val decor = activity.window.decorView as FrameLayout
            decor.addView(fullscreenHolder, fullscreenLayoutParams)
            // Recorded after attaching so that onHideCustomView knows there is a holder to remove.
            customView = view

            // Set the view to fullscreen
            setFullscreen(activity, false)

            // Set the call back
            customViewCallback = callback
        }

    }

    /**
     * Once the redirect check passes, false is returned whether or not a host activity exists, so
     * this delegate opens no chooser itself.
     */
    override fun onShowFileChooser(webContainerLayout: WebContainerLayout, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(webContainerLayout, filePathCallback, fileChooserParams),this,changeQuickRedirect,false,17314, arrayOf(
                WebContainerLayout::class.java, ValueCallback::class.java, WebChromeClient.FileChooserParams::class.java),Boolean::class.java)
        if (result.isSupported) return result.result as Boolean
        val activity = webContainerLayout.host?.getHostActivity()
        if (activity == null) {
            return false
        }
        return false
    }

    /**
     * Same as onShowFileChooser for the older single-Uri form: false is returned on every path
     * after the redirect check.
     */
    override fun openFileChooser(webContainerLayout: WebContainerLayout, uploadMsg: ValueCallback<Uri>?, acceptType: String, capture: String?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(webContainerLayout, uploadMsg, acceptType, capture),this,changeQuickRedirect,false,17313, arrayOf(
                WebContainerLayout::class.java, ValueCallback::class.java, String::class.java, String::class.java),Boolean::class.java)
        if (result.isSupported) return result.result as Boolean
        val activity = webContainerLayout.host?.getHostActivity()
        if (activity == null) {
            return false
        }
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
