/*
 * Lets a web page save an image to the device album. saveImageToAlbum picks a permission scene and
 * an alert text from the request, then asks for the storage write permission through the host
 * activity. If the permission is granted, realSaveImageToAlbum runs the save on the IO dispatcher.
 * The denial, success and error paths all answer the page through callbackJs with "0" or "-1".
 */
package com.ralsavex.module.webview.common.ability.app.storage

import android.Manifest

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.webview.common.model.SceneAuthForWeb
import com.ralsavex.module.webview.common.util.SaveImageUtils
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *<br/>description:保存图片至相册
 */
@AbilityGroupForWeb
class SaveImageToAlbumAbility: AbilityForWeb() {

    /**
     * These defaults are used when the page sends no usable scene or alert text.
     */
    companion object {
        private const val DEFAULT_SCENE_ID = "album"

        private const val DEFAULT_SCENE_NAME = "选取或拍摄照片、视频"

        private const val DEFAULT_STORAGE_PERMISSION_DESCRIPTION = "我们需要您的“存储”权限，以便为您提供保存图片到相册的功能"
    }


    /**
     * Logs the result, then completes the request on the main dispatcher, since callers reach here
     * from the IO coroutine or a permission callback.
     */
    private fun callbackJs(req: NMReq<SaveImageToAlbumParam>, code: String, msg: String) {
        ZLog.log("saveImageToAlbum code=${code} msg=${msg}")
        launch(Dispatchers.Main) {
            req.complete(code, msg)
        }
    }

    /**
     * 通过前端传过来的 场景获取 自定义的场景, 如果为null则获取默认的
     *
     */
    private fun getPermissionScene(sceneAuth: SceneAuthForWeb?): UsageScene {
        // While the privacy module is not initialized, the page's scene is ignored and the unknown
        // scene is returned.
        if (!ZZPrivacy.isInitialized()) {
            return UsageScene.UNKNOWN_SCENE
        }
        if (sceneAuth != null) {
            // Both fields must be non-empty. If authScene is "x" and authSceneName is null, the
            // default "album" scene is used instead.
            if (!sceneAuth.authScene.isNullOrEmpty() && !sceneAuth.authSceneName.isNullOrEmpty()) {
                val authScene: String = sceneAuth.authScene!!
                val authSceneName: String = sceneAuth.authSceneName!!
                return UsageScene(authScene, authSceneName)
                }
            }
        return UsageScene(DEFAULT_SCENE_ID, DEFAULT_SCENE_NAME)
        }




    private fun realSaveImageToAlbum(req: NMReq<SaveImageToAlbumParam>) {
        // The save runs off the main thread, and its listener results go back to the page through
        // callbackJs.
        launch(Dispatchers.IO) {
            //调用保存图片方法
            SaveImageUtils.saveImageToAlbum(req.context(), req.data.imageUrl, object : SaveImageUtils.OnSaveImageToAlbumListener{
                override fun onSuccess(filePath: String) {
                    // Code "0" marks success, and the message carries the saved file path.
                    callbackJs(req, "0", "图片保存在$filePath")
                }
                override fun onError(message: String) {
                    callbackJs(req, "-1", message)
                }
            })
        }
    }


    /**
     * 请求存储权限
     */
    private fun requestPermission(scene: UsageScene,description: String,permission: String, callback:(Boolean)->Unit){
        val hostActivity = hostActivity
        // A missing, finishing or destroyed activity counts as a denial, so the page still gets
        // "-1".
        if (hostActivity == null || hostActivity.isFinishing || hostActivity.isDestroyed) {
            callback(false)
            return
        }
        val param = RequestParams.create().setUsageScene(scene).addPermission(PermissionBasic(permission,description))
        ZZPrivacy.permission().requestPermission(hostActivity,param, object : OnPermissionResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                callback(result)
            }
        })
    }

    @AbilityMethodForWeb(param = SaveImageToAlbumParam::class)
    fun saveImageToAlbum(req: NMReq<SaveImageToAlbumParam>) {
        val albumSceneAuth: SceneAuthForWeb? = req.data.albumSceneAuth
        // The page's alert text is kept even when its scene falls back to the default. A null
        // albumSceneAuth or null text gives the default description.
        val authAlertContent:String = albumSceneAuth?.authAlertContent ?: DEFAULT_STORAGE_PERMISSION_DESCRIPTION
        val permissionScene = getPermissionScene(sceneAuth = albumSceneAuth)
        // The lambda receives the grant result and picks either the save or the no-permission
        // reply.
        requestPermission(scene = permissionScene,description=authAlertContent,permission=Manifest.permission.WRITE_EXTERNAL_STORAGE){
            if(it) {
            // 调用真正的保存图片方法
                realSaveImageToAlbum(req)
            } else {
            // 提示无存储权限
                callbackJs(req,"-1","无存储权限")
            }
        }
    }

    /**
     * imageUrl is marked required, while albumSceneAuth may be null.
     */
    class SaveImageToAlbumParam(
        @AbilityRequiredFiled
        val imageUrl: String,
        val albumSceneAuth: SceneAuthForWeb?
    ) : InvokeParam()
}
