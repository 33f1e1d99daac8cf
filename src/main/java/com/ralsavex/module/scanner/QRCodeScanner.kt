/*
 * Opens a QR-code scanning activity and routes its result back to a caller-supplied callback. Each
 * launch stores the callback in a shared map under a numeric id and passes that id, plus optional
 * display and permission settings, to the activity as intent extras. The scanning side later calls
 * invokeCallback with the same id, which removes the callback and delivers the result.
 * PermissionConf is Parcelable so it can travel inside those extras.
 */
package com.ralsavex.module.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock

import androidx.collection.ArrayMap

import com.dortefen.ralsavex.support.zlog.main.ZLog

object QRCodeScanner {

    const val SCANNER_PARAM_CALLBACK_ID = "SCANNER_PARAM_CALLBACK_ID"
    const val SCANNER_PARAM_FROM = "SCANNER_PARAM_FROM"
    const val SCANNER_PARAM_TITLE = "SCANNER_PARAM_TITLE"
    const val SCANNER_PARAM_DESC = "SCANNER_PARAM_DESC"
    const val SCANNER_PARAM_ALBUM_VISIBLE = "SCANNER_PARAM_ALBUM_VISIBLE"
    const val SCANNER_PARAM_SHOW_INPUT = "SCANNER_PARAM_SHOW_INPUT"
    const val SCANNER_PARAM_SHOW_EDIT_HINT = "SCANNER_PARAM_SHOW_EDIT_HINT"
    const val SCANNER_PARAM_PERMISSION_CONFIG_CAMERA = "SCANNER_PARAM_PERMISSION_CONFIG_CAMERA"
    const val SCANNER_PARAM_PERMISSION_CONFIG_STORAGE = "SCANNER_PARAM_PERMISSION_CONFIG_STORAGE"

    const val TAG = "QRCodeScanner"

    /**
     * Activity class to launch; when null, launchScanner starts QRCodeScannerActivity instead.
     */
    private var customScanner: Class<out Activity>? = null

    /**
     * Pending callbacks keyed by launch id; an entry is added per launch and removed when
     * invokeCallback runs for that id.
     */
    private val callbacks: ArrayMap<Long, Callback> by lazy { ArrayMap() }

    /**
     * 二维码扫码回调
     */
    interface Callback {

        /**
         * 扫入二维码
         *
         * @param result 二维码数据
         */
        fun onResult(result: String?)
    }

    /**
     * 调用二维码扫入回调
     *
     * @param callbackId 回调 ID
     * @param result 二维码数据
     */
    @JvmStatic
    fun invokeCallback(callbackId: Long, result: String?) {
        // Removing before invoking means each id fires at most once; an unknown or already used id
        // does nothing, and any exception thrown by onResult is swallowed.
        callbacks.remove(callbackId)?.runCatching { onResult(result) }
    }

    /**
     * 启动扫码
     *
     * @param context Context
     * @param from 来源标识
     * @param callback 二维码扫码回调
     */
    @JvmStatic
    fun launchScanner(context: Context, from: String?, callback: Callback) {
        // Every optional setting is null here, so the extras carry only the callback id and, if
        // given, the source.
        launchScanner(context, from, null, null, null, null, null, null, null, callback)
    }

    /**
     * 启动扫码
     *
     * @param context Context
     * @param from 来源标识
     * @param title 标题文本
     * @param desc 描述文本
     * @param albumVisible 是否展示打开相册按钮
     * @param cameraPermissionConf 打开相机的权限配置参数
     * @param storagePermissionConf 存储的权限配置参数
     * @param callback 二维码扫码回调
     */
    @JvmStatic
    fun launchScanner(context: Context, from: String? = null, title: String? = null, desc: String? = null, albumVisible: Boolean? = null, cameraPermissionConf: PermissionConf? = null, storagePermissionConf: PermissionConf? = null, callback: Callback) {
        // Passes null for the input-bar and hint settings, so those extras are left out.
        launchScanner(context, from, title, desc, albumVisible, null, null, cameraPermissionConf, storagePermissionConf, callback)
    }

    /**
     * 启动扫码
     *
     * @param context Context
     * @param from 来源标识
     * @param title 标题文本
     * @param desc 描述文本
     * @param albumVisible 是否展示打开相册按钮
     * @param isShowInput 是否展示底部输入码
     * @param editHint 编辑框提示文本
     * @param cameraPermissionConf 打开相机的权限配置参数
     * @param storagePermissionConf 存储的权限配置参数
     * @param callback 二维码扫码回调
     */
    @JvmStatic
    fun launchScanner(context: Context, from: String? = null, title: String? = null, desc: String? = null, albumVisible: Boolean? = null, isShowInput: Boolean? = null, editHint: String? = null, cameraPermissionConf: PermissionConf? = null, storagePermissionConf: PermissionConf? = null, callback: Callback) {
        // The monotonic clock value becomes the key that goes out in the extras and must come back
        // unchanged through invokeCallback.
        val callbackId = SystemClock.elapsedRealtimeNanos()
        // Registered before the start attempt so the failure path below can still find and
        // complete it.
        callbacks[callbackId] = callback
        runCatching {
            ZLog.log("$TAG launchScanner callbackId=$callbackId from=$from")
            val intent = Intent(context, customScanner ?: QRCodeScannerActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as an Application.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val extras = Bundle()
            extras.putLong(SCANNER_PARAM_CALLBACK_ID, callbackId)
            from?.also { extras.putString(SCANNER_PARAM_FROM, it) }
            // Null and empty strings are both skipped, so a title of "" leaves no
            // SCANNER_PARAM_TITLE key at all rather than an empty one.
            title.takeUnless { it.isNullOrEmpty() }?.also { extras.putString(SCANNER_PARAM_TITLE, title) }
            desc.takeUnless { it.isNullOrEmpty() }?.also { extras.putString(SCANNER_PARAM_DESC, desc) }
            // Null booleans add no key, so the activity sees the setting as absent rather than
            // false.
            albumVisible?.also { extras.putBoolean(SCANNER_PARAM_ALBUM_VISIBLE, it) }
            isShowInput?.also { extras.putBoolean(SCANNER_PARAM_SHOW_INPUT, it) }
            editHint.takeUnless { it.isNullOrEmpty() }?.also { extras.putString(SCANNER_PARAM_SHOW_EDIT_HINT, editHint) }
            cameraPermissionConf?.also { extras.putParcelable(SCANNER_PARAM_PERMISSION_CONFIG_CAMERA, cameraPermissionConf) }
            storagePermissionConf?.also { extras.putParcelable(SCANNER_PARAM_PERMISSION_CONFIG_STORAGE, storagePermissionConf) }
            intent.putExtras(extras)
            // If building the intent or starting the activity throws, getOrElse completes the
            // callback with null and removes its map entry.
            context.startActivity(intent)
        }.getOrElse { invokeCallback(callbackId, null) }
    }

    /**
     * 权限配置参数
     */
    data class PermissionConf(
        /**
         * 场景 ID
         */
        val sceneId: String?,

        /**
         * 场景名称
         */
        val sceneName: String?,

        /**
         * 权限说明文本
         */
        val description: String?,
    ) : Parcelable {

        /**
         * Fields are read in the same order writeToParcel writes them; changing one order without
         * the other would swap values.
         */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sceneId)
            parcel.writeString(sceneName)
            parcel.writeString(description)
        }

        /**
         * No file descriptors are written, so the flags are 0.
         */
        override fun describeContents(): Int = 0

        /**
         * Android unmarshals a Parcelable through a static CREATOR field, which this named
         * companion provides.
         */
        companion object CREATOR : Parcelable.Creator<PermissionConf> {
            override fun createFromParcel(parcel: Parcel): PermissionConf = PermissionConf(parcel)

            override fun newArray(size: Int): Array<PermissionConf?> = arrayOfNulls(size)
        }
    }
}
