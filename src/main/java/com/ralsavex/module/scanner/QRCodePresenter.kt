/*
 * Runs a QR scanning screen. attach hooks a callback onto the view's SurfaceView and prepares a
 * beep player. When the surface is created, camera permission is requested once through the
 * privacy module, and then initCamera builds a CameraManager and a CaptureActivityHandler. Decode
 * results come back through CaptureCallback, which hands them to the view. An album pick goes
 * through a storage permission request, a content picker and onActivityResult, and the chosen
 * image path waits until a capture handler exists. The nested callbacks share captureHandler,
 * cameraManager, isLoading and needRequestPermission with the presenter, and attach must run
 * before anything that reads view.
 */
package com.ralsavex.module.scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.RestrictTo
import androidx.fragment.app.FragmentActivity
import com.google.zxing.Result
import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.scanner.util.UriUtil
import com.ralsavex.uilib.zxing.ViewfinderView
import com.ralsavex.uilib.zxing.camera.CameraManager
import com.ralsavex.uilib.zxing.decoding.Capture
import com.ralsavex.uilib.zxing.decoding.CaptureActivityHandler

/**
 * Holds the two permission configs and the from tag, which is written into each client log entry
 * this presenter makes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal open class QRCodePresenter(
    private val storagePermissionConf: QRCodeScanner.PermissionConf,
    private val cameraPermissionConf: QRCodeScanner.PermissionConf,
    private val from: String
) : IQRCodePresenter {

    /**
     * Stays null when the ringer is not in normal mode or setup failed; a scan then only vibrates.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Album image path waiting to be decoded, cleared once it is handed to the capture handler, so
     * a pick that arrives before any handler exists is tried again on the next surfaceCreated.
     */
    private var imagePathFromAlbum: String? = null
    /**
     * True from sending decode_img until onDecodeImage runs; isContinue returns its negation.
     */
    private var isLoading = false

    // 需要相机权限的时候，是否需要执行相机权限申请
    private var needRequestPermission = true

    /**
     * One instance per presenter, so the same callback objects are passed to every CameraManager
     * and handler built in initCamera.
     */
    private val surfaceHolderCallback: SurfaceHolderCallback by lazy { SurfaceHolderCallback(this) }
    private val capture: CaptureCallback by lazy { CaptureCallback(this) }

    /**
     * Calling a method that reads view before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var view: IQRCodeView

    override fun attach(view: IQRCodeView) {
        this.view = view
        val surfaceView = view.surfaceView
        surfaceView.holder.addCallback(surfaceHolderCallback)
        // This surface type is deprecated and has no effect on newer platform levels.
        @Suppress("DEPRECATION")
        surfaceView.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        initBeepSound()
    }

    /**
     * If ZZPrivacy is not initialized, UNKNOWN_SCENE is returned whatever conf holds; otherwise a
     * null sceneId or sceneName becomes an empty string.
     */
    private fun getPermissionScene(conf: QRCodeScanner.PermissionConf): UsageScene {
        return if (!ZZPrivacy.isInitialized()) {
            UsageScene.UNKNOWN_SCENE
        } else {
            UsageScene(conf.sceneId ?: "", conf.sceneName ?: "")
        }
    }

    override fun flashlightActive() {
        cameraManager?.flashActive()
    }

    override fun flashlightInactive() {
        cameraManager?.flashInactive()
    }

    /**
     * Null until initCamera first runs, so flashlight calls before then do nothing.
     */
    private var cameraManager: CameraManager? = null

    private fun initBeepSound() {
        // Any failure to get the audio service ends beep setup, leaving no player.
        val audioManager = try {
            view.hostActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        } catch (throwable: Throwable) {
            ZLog.e(30, "$TAG -> initBeepSound getAudioManager error", throwable)
            null
        } ?: return

        // 正常模式（非静音或震动）下播放提示音
        if (audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            return
        }

        // Keeps a second attach from building another player.
        if (mediaPlayer != null) {
            return
        }

        // Lets the volume keys control the music stream, the same stream the beep plays on.
        view.hostActivity.volumeControlStream = AudioManager.STREAM_MUSIC
        mediaPlayer = try {
            MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                // Rewinds on completion so the next start plays the beep from the beginning.
                setOnCompletionListener { mediaPlayer -> mediaPlayer.seekTo(0) }
                setVolume(BEEP_VOLUME, BEEP_VOLUME)
                // openRawResourceFd 可能会触发Resources.NotFoundException
                view.hostActivity.resources.openRawResourceFd(R.raw.scanner_beep).run {
                    setDataSource(fileDescriptor, startOffset, length)
                    // The resource descriptor is closed once the player has taken its data source.
                    close()
                }
                // Synchronous prepare; a throw anywhere in this block leaves mediaPlayer null.
                prepare()
            }
        } catch (throwable: Throwable) {
            ZLog.e(30, "$TAG -> initBeepSound initMediaPlayer error", throwable)
            null
        }
    }

    /**
     * Both branches release the old camera first and then build a new manager and handler. Only
     * the granted branch opens the camera and keeps the screen on. Either way, the permission
     * state is reported to the view at the end.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder) {
        val checkPermission: Boolean
        // 仅在相机权限申请通过后，才在SurfaceHolder准备好后打开相机。
        getPermissionScene(cameraPermissionConf).let { scene ->
            checkPermission = ZZPrivacyPermission.checkPermission(view.hostActivity, scene.id, Manifest.permission.CAMERA)
            if (!checkPermission) {
                releaseCamera()
                cameraManager = CameraManager.get(view.hostActivity, capture)
                captureHandler = CaptureActivityHandler(capture, null, "utf-8", cameraManager)
            } else {
                kotlin.runCatching {
                    releaseCamera()
                    cameraManager = CameraManager.get(view.hostActivity, capture).apply {
                        openCamera(surfaceHolder)
                        flashInactive()
                        initOrientation(view.hostActivity)
                    }
                    captureHandler = CaptureActivityHandler(capture, null, "utf-8", cameraManager)
                    view.hostActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }.onFailure {
                    ZLog.e(30, "$TAG -> initCamera error", it)
                    // Opening the camera failed, so the user sees a dialog whose only button
                    // dismisses it; captureHandler may still be null here.
                    CommonDialog.createInstance(view.hostActivity.getString(R.string.scanner_qrcode_init_camera_error),
                            view.hostActivity.getString(R.string.scanner_qrcode_init_camera_error_tips),
                            view.hostActivity.getString(R.string.scanner_qrcode_init_camera_error_ok),
                            false,
                            Gravity.CENTER,
                            onButtonClick = { it.dismiss() })
                            .show(view.hostActivity.supportFragmentManager, "scanner_qrcode_init_camera_error")
                }
            }

        }
        // 相机权限状态变化
        view.permissionChange(checkPermission)
    }

    /**
     * Stops the handler first, then turns the flash off, then releases the camera; the
     * cameraManager reference is kept, so flashlight calls still reach it.
     */
    fun releaseCamera() {
        captureHandler?.quitSynchronously()
        captureHandler = null
        cameraManager?.flashInactive()
        cameraManager?.releaseCamera()
    }

    /**
     * Only the gallery request code with RESULT_OK is handled; a null URI or a path that cannot be
     * resolved is dropped without notice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == OPEN_IMAGE_GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                UriUtil.getPathFromLocalUri(view.hostActivity, uri)
                        ?.let { imagePath ->
                            imagePathFromAlbum = imagePath
                            // With no capture handler yet, the path stays queued for the next
                            // surfaceCreated.
                            recognizeImageFromAlbumIfNeed()
                        }
            }
        }
    }

    private fun playBeepSoundAndVibrate() {
        try {
            mediaPlayer?.start()
            // The safe cast yields null instead of throwing when the service is not a Vibrator.
            val vibrator = view.hostActivity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            vibrator?.vibrate(VIBRATE_DURATION)
        } catch (throwable: Throwable) {
            ZLog.e(30, "$TAG -> playBeepSoundAndVibrate error", throwable)
        }
    }

    private fun recognizeImageFromAlbumIfNeed() {
        // Example: with path "/a.jpg" and a live handler, a decode_img message is sent carrying
        // the path, isLoading becomes true and the path is cleared. With a null or empty path, or
        // no handler, nothing happens.
        if (!TextUtils.isEmpty(imagePathFromAlbum) && captureHandler != null) {
            isLoading = true
            captureHandler!!
                    .obtainMessage(R.id.decode_img, imagePathFromAlbum)
                    .sendToTarget()
            imagePathFromAlbum = null
        }
    }

    private fun requestPermission(scene: UsageScene,
                                  description: String,
                                  permission: String,
                                  onResult: (Boolean) -> Unit) {
        // When the activity is finishing or destroyed, no request is made and onResult is never
        // called.
        if (view.hostActivity.isFinishing) return
        if (view.hostActivity.isDestroyed) return
        val params = RequestParams.create()
                .setUsageScene(scene)
                .addPermission(PermissionBasic(permission, description))
        ZZPrivacy.permission().requestPermission(
                view.hostActivity,
                params,
                object : OnPermissionResultCallback<Boolean> {
                    override fun onResult(result: Boolean) {
                        onResult.invoke(result)
                    }
                }
        )
    }

    /**
     * Set in initCamera, nulled in releaseCamera, and returned to the capture code through
     * CaptureCallback.getHandler.
     */
    private var captureHandler: CaptureActivityHandler? = null

    /**
     * Releases only the beep player; the camera is released through surfaceDestroyed.
     */
    override fun onDestroy() {
        mediaPlayer?.setOnCompletionListener(null)
        mediaPlayer?.release()
    }

    internal class SurfaceHolderCallback(val presenter: QRCodePresenter) : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // The result value is ignored, so after the first request, granted or denied, later
            // surfaces call initCamera directly, and initCamera checks the permission itself.
            if (presenter.needRequestPermission) {
                presenter.getPermissionScene(presenter.cameraPermissionConf).let { scene ->
                    presenter.requestPermission(scene,
                            presenter.cameraPermissionConf.description ?: "",
                            Manifest.permission.CAMERA) {
                        presenter.needRequestPermission = false
                        presenter.initCamera(holder)
                    }
                }
            } else {
                presenter.initCamera(holder)
            }
            // This can run before the permission callback, so a queued album path is sent only if
            // a handler already exists.
            presenter.recognizeImageFromAlbumIfNeed()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

        /**
         * Losing the surface frees the camera and handler; the next surfaceCreated builds them
         * again.
         */
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            presenter.releaseCamera()
        }
    }

    internal class CaptureCallback(val presenter: QRCodePresenter) : Capture {

        override fun startActivity(intent: Intent?) {
            presenter.view.hostActivity.startActivity(intent)
        }

        override fun getViewfinderView(): ViewfinderView {
            return presenter.view.viewfinderView
        }

        override fun getActivity(): FragmentActivity {
            return presenter.view.hostActivity
        }

        /**
         * screenResolution is ignored; the rect always comes from the viewfinder view.
         */
        override fun getFramingRect(screenResolution: Point?): Rect? {
            return presenter.view.viewfinderView.getFramingRect()
        }

        override fun getHandler(): Handler? {
            return presenter.captureHandler
        }

        override fun drawViewfinder() {
            presenter.view.viewfinderView.drawViewfinder()
        }

        /**
         * Live camera result: a null result is ignored; otherwise it logs type "1", beeps and
         * vibrates, then passes the result to the view.
         */
        override fun handleDecode(result: Result?) {
            if (null != result) {
                LegoClientLog.writeLog(presenter.view.hostActivity.applicationContext,
                        "qrcodeRecogizePage",
                        "qrcodeRecogizeScan",
                        "from",
                        presenter.from,
                        "type",
                        "1")
                presenter.playBeepSoundAndVibrate()
                presenter.view.scanResult(result)
            }
        }

        /**
         * Returns false while an album image decode is pending.
         */
        override fun isContinue(): Boolean {
            return !presenter.isLoading
        }

        /**
         * Album image result: logs type "2" whatever the outcome and clears isLoading. There is no
         * beep; a null result logs a no-result event and shows a dialog.
         */
        override fun onDecodeImage(result: Result?) {
            LegoClientLog.writeLog(getActivity().applicationContext,
                    "qrcodeRecogizePage",
                    "qrcodeRecogizeScan",
                    "from",
                    presenter.from,
                    "type",
                    "2")
            presenter.isLoading = false
            if (result != null) {
                presenter.view.scanResult(result)
            } else {
                LegoClientLog.writeLog(getActivity().applicationContext,
                        "qrcodeRecogizePage",
                        "qrcodeRecogizePicNoResult",
                        "from",
                        presenter.from)
                CommonDialog.createInstance(
                        presenter.view.hostActivity.getString(R.string.scanner_qrcode_no_qrcode),
                        presenter.view.hostActivity.getString(R.string.scanner_qrcode_no_qrcode_tips),
                        presenter.view.hostActivity.getString(R.string.scanner_qrcode_no_qrcode_ok),
                        false) {
                    it.dismiss()
                }.show(presenter.view.hostActivity.supportFragmentManager, "scanner_qrcode_no_qrcode")
            }
        }
    }

    /**
     * Asks the handler to restart the preview; does nothing when no handler exists.
     */
    override fun restartScan() {
        captureHandler?.obtainMessage(R.id.restart_preview)?.sendToTarget()
    }

    companion object {
        private const val TAG = "QRCodeScanner"
        /**
         * Matched in onActivityResult to recognize the album picker's result.
         */
        private const val OPEN_IMAGE_GALLERY_REQUEST_CODE = 123
        private const val VIBRATE_DURATION = 200L
        private const val BEEP_VOLUME = 0.10f
    }

    /**
     * On grant, opens an image picker through the view, so the result returns to onActivityResult;
     * on denial, shows a short toast.
     */
    override fun albumClick() {
        requestPermission(
                getPermissionScene(storagePermissionConf),
                storagePermissionConf.description ?: "",
                Manifest.permission.WRITE_EXTERNAL_STORAGE) { succeed: Boolean ->
            if (succeed) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                view.startActivityForResult(intent, OPEN_IMAGE_GALLERY_REQUEST_CODE)
            } else {
                Toast.makeText(view.hostActivity, "相册未授权", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * initCamera runs whatever the result, checks the permission again and reports the state
     * through permissionChange.
     */
    override fun requestCameraPermission() {
        requestPermission(
                getPermissionScene(cameraPermissionConf),
                cameraPermissionConf.description ?: "",
                Manifest.permission.CAMERA) {
            initCamera(view.surfaceView.holder)
        }
    }


}
