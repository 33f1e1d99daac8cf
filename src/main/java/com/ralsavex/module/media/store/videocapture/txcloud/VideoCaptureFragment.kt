/*
 * Records a multi-clip video with a TXUGCRecord recorder, shows its progress and controls, and
 * hands the finished file to the activity-scoped MediaPickerViewModel. Duration limits, aspect
 * ratio, bitrate, template images and album saving are read from that view model each time they
 * are needed. onResume asks for camera permission and starts the preview. The record button drives
 * toStartRecord and toPauseRecord through the recordState values, and the recorder's listener
 * feeds progress into setRecordingTime and delivers the final file through onRecordComplete.
 * onPause pauses and stops the preview, and onDestroyView deletes clip parts and releases the
 * recorder.
 */
package com.ralsavex.module.media.store.videocapture.txcloud

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.tencent.ugc.TXRecordCommon
import com.tencent.ugc.TXUGCRecord
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.base.page.BaseFragment
import com.ralsavex.module.media.store.base.TemplateModel
import com.ralsavex.module.media.store.base.VideoFile
import com.ralsavex.module.media.store.base.utils.MediaStoreFileUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreImageUtils
import com.ralsavex.module.media.store.base.utils.MediaStorePermissionUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreStatusBarUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreViewUtils
import com.ralsavex.module.media.store.picker.MediaPicker
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel
import com.ralsavex.module.media.store.picker.business.videocapture.view.OnRecordVideoListener
import com.ralsavex.module.media.store.picker.common.ImageLoader
import com.ralsavex.module.media.store.videocapture.txcloud.databinding.MediaStoreFragmentVideoCaptureBinding
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.common.DefaultDescriptionGenerator
import com.ralsavex.module.privacy.permission.conf.ZZPermissions
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style
import com.ralsavex.zzrouter.core.ZZRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Converts dp to pixels by multiplying by the screen density and truncating; for example 32 at
 * density 2.75 gives 88, and 28 gives 77.
 */
fun Resources.dp(value: Int) = (value * displayMetrics.density).toInt()

/**
 * Loads a drawable with no theme; a null result is passed on by topDrawable as no top icon.
 */
fun Resources.drawable(@DrawableRes id: Int): Drawable? {
    return ResourcesCompat.getDrawable(this, id, null)
}

/**
 * Puts an icon above the text at a square size given in dp; bounds are set here because
 * setCompoundDrawables draws with the drawable's own bounds rather than its intrinsic size.
 */
fun TextView.topDrawable(drawableRes: Int, size: Int, padding: Int) {
    val drawable = resources.drawable(drawableRes)
        ?.apply { setBounds(0, 0, resources.dp(size), resources.dp(size)) }

    setCompoundDrawables(null, drawable, null, null)
    compoundDrawablePadding = resources.dp(padding)
}

@Keep
class VideoCaptureFragment : BaseFragment() {

    /**
     * Values of recordState. Start is allowed only from INIT and resume only from PAUSED;
     * stopRecord acts from PAUSED or RECORDING.
     */
    companion object {
        /** 初始状态 **/
        const val RECORD_STATE_INIT = 0
        /** 暂停录制 **/
        const val RECORD_STATE_PAUSED = 1
        /** 开始录制 **/
        const val RECORD_STATE_RECODING = 2
        /** 录制停止 **/
        const val RECORD_STATE_STOP = 3
        /** 录制完成 **/
        const val RECORD_STATE_COMPLETE = 4
    }

    /**
     * Set in onCreateView; reading viewBinding while this is null throws NullPointerException.
     */
    private var _viewBinding: MediaStoreFragmentVideoCaptureBinding? = null
    private val viewBinding: MediaStoreFragmentVideoCaptureBinding get() = _viewBinding!!

    /**
     * Created in startPreview and set back to null in onDestroyView; every use goes through a null
     * check, so calls made before the preview exists do nothing.
     */
    private var cameraRecord: TXUGCRecord? = null
    /** 是否前置摄像头 **/
    private var isCameraFront = false
    /** 是否开启闪光灯 **/
    private var isTorchOn = false
    /** 上一次录制完成回调的时间 **/
    private var lastStopTime: Long = 0
    /**
     * Recorded length in milliseconds, written by setRecordingTime and clamped in place by
     * getRecordDuration when it goes past the maximum.
     */
    private var recordDuration: Long = 0
    /** 录制状态 **/
    private var recordState = RECORD_STATE_INIT

    /**
     * Created in initView and fed every touch on videoView to drive pinch zoom.
     */
    private var scaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Read from the picker options in onCreateView; when true, starting a recording first needs
     * storage permission, and RecordCompleteAction saves the result to the album.
     */
    internal var shouldSaveToAlbum = false

    /** 在录制过程中是否需要停止录制 **/
    private var stopRecordFlagInRecording = false

    //当前相机缩放等级
    private var currentZoom = 1

    /**
     * Template settings from the activity-scoped picker view model; null when the options carry no
     * template, which hides both the sample and the recommend image.
     */
    private fun getTemplateModel(): TemplateModel? {
        val mediaPickerViewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
        return mediaPickerViewModel.mediaPickerOptions.videoOptions.templates
    }

    /**
     * Formats seconds with one decimal rounded down and a literal s suffix, e.g. 12.37 becomes
     * 12.3s and 0.99 becomes 0.9s; any formatting exception yields an empty string.
     */
    private fun formatDuration(duration: Float): String {
        return try {
            val df = DecimalFormat("#0.0s")
            df.roundingMode = RoundingMode.FLOOR
            df.format(duration)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Maps the picker's aspectRatioType to the code passed to setAspectRatio and matched again in
     * adjustVideoViewSize: 1 gives 2 (1:1 layout), 2 gives 1 (3:4 layout), and any other value
     * gives 0 (9:16 layout).
     */
    private fun getAspectRatioFromViewModel(): Int {
        val mediaPickerViewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
        return when (mediaPickerViewModel.mediaPickerOptions.videoOptions.aspectRatioType) {
            // 1:1
            1 -> 2
            // 3:4
            2 -> 1
            // 9:16
            else -> 0
        }
    }

    /**
     * Requests camera permission, plus microphone when needRecordAudioPermission is true, for the
     * view model's usage scene. The album scene uses the plain description generator, other scenes
     * a generator that also takes a fixed usage label; resultCallback gets the grant result from
     * MediaStorePermissionUtils.
     */
    private fun requestVideoPermission(needRecordAudioPermission: Boolean, resultCallback: (Boolean) -> Unit = {}) {
        val mediaPickerViewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
        val usageScene = mediaPickerViewModel.permissionScene
        val requestParams = RequestParams.create()
            .setUsageScene(usageScene)
            .addPermission(
                PermissionBasic(
                    Manifest.permission.CAMERA,
                    if (usageScene == ZZPermissions.Scenes.album) {
                        DefaultDescriptionGenerator.generate(
                            ZZPermissions.PermissionDetails.CAMERA.name,
                            usageScene.name,
                        )
                    } else {
                        DefaultDescriptionGenerator.generate2(
                            ZZPermissions.PermissionDetails.CAMERA.name,
                            usageScene.name,
                            "拍摄视频",
                        )
                    }
                )
            )
        if (needRecordAudioPermission) {
            requestParams.addPermission(
                PermissionBasic(
                    android.Manifest.permission.RECORD_AUDIO,
                    if (usageScene == ZZPermissions.Scenes.album) {
                        DefaultDescriptionGenerator.generate(
                            ZZPermissions.PermissionDetails.RECORD_AUDIO.name,
                            usageScene.name,
                        )
                    } else {
                        DefaultDescriptionGenerator.generate2(
                            ZZPermissions.PermissionDetails.RECORD_AUDIO.name,
                            usageScene.name,
                            "拍摄视频",
                        )
                    }
                )
            )
        }

        MediaStorePermissionUtils.requestPermission(requireActivity(), requestParams, resultCallback)
    }

    /**
     * Maximum length in milliseconds, e.g. maxDurationSeconds 15 gives 15000; read fresh from the
     * view model on each call.
     */
    private fun getMaxDuration(): Int {
        val mediaPickerViewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
        return mediaPickerViewModel.mediaPickerOptions.videoOptions.maxDurationSeconds * 1000
    }

    /**
     * Minimum length in milliseconds, e.g. minDurationSeconds 3 gives 3000; below it next step
     * stays dimmed and blocked.
     */
    private fun getMinDuration(): Int {
        val mediaPickerViewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
        return mediaPickerViewModel.mediaPickerOptions.videoOptions.minDurationSeconds * 1000
    }

    /**
     * Clamps recordDuration to the maximum and stores the clamped value, so an overshoot of 15200
     * ms under a 15 s limit is reported as 15000 ms to the UI checks and the submitted result.
     */
    private fun getRecordDuration(): Long {
        ZLog.logFormat("$TAG#getRecordDuration = %s", recordDuration)
        if (recordDuration > this.getMaxDuration()) {
            recordDuration = this.getMaxDuration().toLong()
        }
        return recordDuration
    }

    /**
     * True when the privacy module reports no entries, or no entry with a false value, for camera
     * and microphone in the current scene; a single denied permission makes it false.
     */
    private fun checkRecordVideoPermission(): Boolean {
        val viewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
        val usageScene = viewModel.permissionScene
        val requesting = ZZPrivacy.permission().checkPermissions(
            requireContext(),
            usageScene.id,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
        )
        return requesting.isEmpty() || requesting.entries.find { !it.value } == null
    }

    /**
     * 初始化UI
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Wires the static UI from the template, options and listeners; runs once from
        // onCreateView before the recorder exists, so every handler reaches the recorder only
        // through its nullable field.
        val template = getTemplateModel()
        // 是否显示示例
        val shouldShowSample = (template?.demoImgUrl?.isNotEmpty() ?: false)
        viewBinding.templateSample.isVisible = shouldShowSample
        if (shouldShowSample) {
            // Corners are rounded at 4 dp, and the sample image is requested 70 dp wide, rounded
            // to the nearest pixel.
            val density = viewBinding.root.resources.displayMetrics.density
            MediaStoreViewUtils.setRoundRect(viewBinding.templateSample, 4 * density)
            ImageLoader.with(viewBinding.templateSampleImg)
                .load(Uri.parse(
                    MediaStoreImageUtils.convertImageUrlSpecifiedSize(
                        viewBinding.root.context, getTemplateModel()?.demoImgUrl, 250)
                )).resize((70 * density + 0.5f).toInt(), 0).show()
            // Tapping the sample opens demoJumpUrl through the router, re-read from the view model
            // at click time.
            viewBinding.templateSampleImg.setOnClickListener {
                val jumpUrl = getTemplateModel()?.demoJumpUrl
                ZZRouter.parseUrl(jumpUrl).navigation(viewBinding.templateSampleImg.context)
            }
        }
        val defaultPhotoPic = template?.defaultPhotoPic
        val shouldShowImg = !defaultPhotoPic.isNullOrEmpty()
        viewBinding.videoTemplateRecommendArea.isVisible = shouldShowImg
        // Shows defaultPhotoPic when present and falls back to the bundled recommend-area drawable
        // if loading fails.
        if (shouldShowImg) {
            ImageLoader.with(viewBinding.videoTemplateRecommendArea)
                .load(Uri.parse(
                    MediaStoreImageUtils.convertImageUrlSpecifiedSize(
                        viewBinding.root.context, getTemplateModel()?.defaultPhotoPic)
                )).failureImage(ContextCompat.getDrawable(
                    viewBinding.videoTemplateRecommendArea.context, R.drawable.media_store_video_recommend_area)
                ).show()
        }
        // Icons are 32 dp with 4 dp padding for the camera and torch buttons, and 28 dp with 3 dp
        // for delete and next step.
        viewBinding.textSwitchCamera.topDrawable(R.drawable.media_store_icon_switch_camera, 32, 4)
        viewBinding.textSwitchTorch.topDrawable(R.drawable.media_store_selector_switch_torch, 32, 4)
        viewBinding.deleteVideoClip.topDrawable(R.drawable.media_store_bg_video_delete_clip, 28, 3)
        viewBinding.nextStep.topDrawable(R.drawable.media_store_icon_video_selected, 28, 3)
        // The progress bar gets the same millisecond limits as the recorder config.
        viewBinding.recordProgress.setMaxDuration(this.getMaxDuration())
        viewBinding.recordProgress.setMinDuration(this.getMinDuration())
        // Start and pause from the record button go through toStartRecord and toPauseRecord, whose
        // Boolean results are returned to the button.
        viewBinding.recordVideoBtn.onRecordVideoListener = object : OnRecordVideoListener {
            override fun onStartRecord(): Boolean {
                return toStartRecord()
            }

            override fun onPauseRecord(): Boolean {
                return toPauseRecord()
            }
        }
        // Delete takes two taps; see deleteVideoClip.
        viewBinding.deleteVideoClip.setOnClickListener {
            this.deleteVideoClip()
        }
        viewBinding.nextStep.setOnClickListener {
            // Blocked while the clamped length is under the minimum, showing the minimum in whole
            // seconds (3000 ms shows 3); otherwise recording stops and the file arrives later in
            // onRecordComplete.
            if (this.getRecordDuration() < this.getMinDuration()) {
                Crouton.makeApplicationText(
                    requireActivity().resources.getString(
                        R.string.media_store_next_step_time_short_tip,
                        this.getMinDuration() / 1000
                    ),
                    Style.WARNING
                ).display()
                return@setOnClickListener
            }

            this.stopRecord()
        }
        viewBinding.textSwitchCamera.setOnClickListener {
            this.switchCamera()
        }
        viewBinding.textSwitchTorch.setOnClickListener {
            this.switchTorch()
        }

        //初始化双指缩放手势监听
        scaleGestureDetector = ScaleGestureDetector(requireContext(), object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            // Zoom moves by the gesture's relative change times maxZoom: with currentZoom 1,
            // maxZoom 10 and scaleFactor 1.2, zoomToSet is round(1 + 0.2 * 10) = 3. A result
            // outside 1..maxZoom is dropped and currentZoom stays as it was.
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val record = cameraRecord
                record?.let {
                    //当前缩放大小
                    val factor = detector.scaleFactor - 1

                    val zoomToSet = (
                            currentZoom + factor * record.maxZoom
                            ).roundToInt()

                    if (zoomToSet in 1..record.maxZoom) {
                        record.setZoom(zoomToSet)
                        currentZoom = zoomToSet
                    }
                }
                return true
            }
        })

        // Every touch on the preview goes to the scale detector; false is returned only while the
        // detector has not been created.
        viewBinding.videoView.setOnTouchListener { _, event ->
            scaleGestureDetector?.onTouchEvent(event) ?: false
        }
    }

    /**
     * 开始录制
     *
     * @return false:开始录制无操作
     */
    private fun startRecord(): Boolean {
        // Returns false with no effect before startPreview has created the recorder.
        val record = cameraRecord ?: return false

        // 创建拍摄视频路径
        val capturePath = MediaStoreFileUtils.createCaptureVideoPath(requireContext())
        // 创建视频封面路径
        val videoCoverPath = MediaStoreFileUtils.createVideoCoverPath(requireContext())
        // 创建视频拼接过程路径
        val partsFolder = MediaStoreFileUtils.createVideoPartFolder(requireContext())

        // Clears parts from any earlier session so the new recording starts with no clips; the
        // listener is set before startRecord so this session's callbacks reach recordListener.
        record.partsManager.deleteAllParts()
        //设置进度监听回调并开始录制
        record.setVideoRecordListener(recordListener)
        val code = record.startRecord(capturePath, partsFolder, videoCoverPath)

        ZLog.printLog(
            30, "$TAG#startRecord-->result =" + code + " , captureVideoFile ="
                + capturePath + " , videoCoverFile =" + videoCoverPath + " , videoPartFolder =" + partsFolder
        )
        // A non-zero code leaves recordState at INIT, and toStartRecord then shows the
        // not-recording UI.
        if (code != 0) {
            return false
        }

        moveToState(RECORD_STATE_RECODING)
        return true
    }

    private fun resumeRecord(): Boolean {
        // Continues a paused recording and its background music; a non-zero code shows a notice
        // with that code, and recordState stays PAUSED.
        val record = cameraRecord ?: return false

        val code = record.resumeRecord()
        record.resumeBGM()
        ZLog.printLogFormat(30, "$TAG#resumeRecord-->result = %s ", code)
        if (code != 0) {
            Crouton.makeApplicationText(
                requireActivity().resources.getString(R.string.media_store_fail_record_video, code),
                Style.NOTICE).display()
            return false
        }

        moveToState(RECORD_STATE_RECODING)
        return true
    }

    /**
     * Entry point for the record button: checks camera and microphone, then storage when album
     * saving is on, then starts from INIT or resumes from PAUSED, with every other state returning
     * false. A permission request returns false at once; after a storage grant the method calls
     * itself again to go on. The result also sets the recording UI.
     */
    fun toStartRecord(): Boolean {
        if (!checkRecordVideoPermission()) {
            requestVideoPermission(needRecordAudioPermission = true)
            return false
        }
        if (shouldSaveToAlbum && !hasStoragePermission()) {
            requestStoragePermission { granted ->
                if (granted) {
                    // 如果授权了，立即进行启动录制后续流程
                    toStartRecord()
                }
            }
            return false
        }
        // Resets the guard so onRecordProgress can stop this session once it reaches the maximum.
        stopRecordFlagInRecording = false
        val result = when (this.recordState) {
            RECORD_STATE_INIT -> {
                startRecord()
            }

            RECORD_STATE_PAUSED -> {
                resumeRecord()
            }

            else -> {
                false
            }
        }
        this.switchRecordVideoUI(isRecordingVideo = result)
        return result
    }

    private fun pauseRecord(): Boolean {
        // Acts only while RECORDING. The state becomes PAUSED before the recorder call, which also
        // clears the keep-screen-on flag, and the log records the result code and the current part
        // count.
        val record = cameraRecord ?: return false

        if (recordState == RECORD_STATE_RECODING) {
            this.moveToState(RECORD_STATE_PAUSED)
            val code = record.pauseRecord()
            record.pauseBGM()
            ZLog.printLogFormat(30, "$TAG#pauseRecord --> result:%s，parts:%s",
                code, record.partsManager.partsPathList.size
            )
            return true
        }
        return false
    }

    private fun toPauseRecord(): Boolean {
        // Always switches to the not-recording UI, even when nothing was paused, and returns
        // whether a pause happened.
        val result = this.pauseRecord()
        this.switchRecordVideoUI(isRecordingVideo = false)
        return result
    }

    /**
     * 结束录制
     */
    private fun stopRecord() {
        // Shows a busy overlay, stops music and recording and moves to STOP; the final file and
        // the busy reset come later through onRecordComplete.
        if (recordState == RECORD_STATE_PAUSED || recordState == RECORD_STATE_RECODING) {
            ZLog.printLog(30, "$TAG#stopRecord")
            setOnBusyWithString(true, "视频处理中", false)
            cameraRecord?.stopBGM()
            val code = cameraRecord?.stopRecord()
            ZLog.printLogFormat(30, "$TAG#stopRecord-->result:%s", code)
            moveToState(RECORD_STATE_STOP)
        }
    }

    /**
     * 停止相机预览
     */
    private fun stopCameraPreview() {
        // Called from onPause and onDestroyView; onResume starts the preview again through
        // startPreview.
        cameraRecord?.stopCameraPreview()
        cameraRecord?.stopBGM()
    }

    /**
     * 开始相机预览
     */
    private fun startPreview() {
        // Runs on each onResume where permission is granted: takes the recorder from
        // TXUGCRecord.getInstance, applies fixed settings and the aspect-ratio code, and stores it
        // before adjustVideoViewSize and the preview start.
        val mediaPickerViewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
        val cameraRecord = TXUGCRecord.getInstance(requireContext())

        cameraRecord.setHomeOrientation(1) //视角方向
        cameraRecord.setRenderRotation(0) //画面方向
        cameraRecord.setMute(false) //静音
        cameraRecord.setRecordSpeed(2) //录制速度
        cameraRecord.setReverb(0)
        cameraRecord.setAspectRatio(this.getAspectRatioFromViewModel())
        this.cameraRecord = cameraRecord

        this.adjustVideoViewSize()

        // The custom config uses the picker's bitrate and the same millisecond limits as the UI;
        // the facing follows isCameraFront, so a lens switch is kept across pause and resume.
        val txUGCCustomConfig = TXRecordCommon.TXUGCCustomConfig().apply {
            videoResolution = 2
            videoFps = 30
            videoBitrate = mediaPickerViewModel.mediaPickerOptions.videoOptions.bitrate
            videoGop = 3
            audioSampleRate = 48000
            // 设置摄像头朝向
            isFront = this@VideoCaptureFragment.isCameraFront
            // 是否手动点击聚焦
            touchFocus = false
            needEdit = false

            minDuration = this@VideoCaptureFragment.getMinDuration()
            ZLog.logFormat("$TAG minDuration = %s", minDuration)
            maxDuration = this@VideoCaptureFragment.getMaxDuration()
            ZLog.logFormat("$TAG maxDuration = %s", maxDuration)
        }

        this.cameraRecord?.startCameraCustomPreview(txUGCCustomConfig, viewBinding.videoView)
    }

    /**
     * 关闭闪光灯
     */
    private fun turnOffTorch() {
        // No-op when the torch is already off; otherwise turns it off and clears the button's
        // selected state.
        if (isTorchOn) {
            isTorchOn = false
            cameraRecord?.toggleTorch(isTorchOn)
            viewBinding.textSwitchTorch.isSelected = isTorchOn
        }
    }

    /**
     * 闪光灯开关切换
     */
    private fun switchTorch() {
        // The torch toggles only on the rear camera; the button's selected state mirrors
        // isTorchOn.
        if (!isCameraFront) {
            isTorchOn = !isTorchOn
            cameraRecord?.toggleTorch(isTorchOn)
            viewBinding.textSwitchTorch.isSelected = isTorchOn
        }
    }

    private fun switchCamera() {
        // Switching to the front camera also turns the torch off, so isTorchOn is false whenever
        // the front camera is active.
        isCameraFront = !isCameraFront
        cameraRecord?.switchCamera(isCameraFront)
        if (isCameraFront) {
            this.turnOffTorch()
        }
    }

    /**
     * 录制切换的UI效果, true:录制中, false:暂停中
     */
    fun switchRecordVideoUI(isRecordingVideo: Boolean) {
        // 录制的时候，摄像头设置不可见
        viewBinding.cameraSettingContainer.isVisible = !isRecordingVideo
        // 录制的时候，删除素材按钮不能点击
        viewBinding.deleteVideoClip.isEnabled = !isRecordingVideo
        // Delete is dimmed and disabled while recording; setState gets 1 when not recording and 0
        // while recording, and next step is dimmed while recording or while the clamped length is
        // below the minimum.
        viewBinding.deleteVideoClip.alpha = if (isRecordingVideo) {
            0.2f
        } else {
            1f
        }
        viewBinding.recordVideoBtn.setState(if (!isRecordingVideo) {
            1
        } else {
            0
        })
        // 不可点击状态的“下一步”显示
        viewBinding.nextStep.alpha = if (isRecordingVideo || this.getRecordDuration() < this.getMinDuration()) {
            0.2f
        } else {
            1f
        }
    }

    /**
     * 删除一段视频
     */
    private fun deleteVideoClip() {
        // The delete button's selected state marks a pending delete: the first tap selects the
        // last clip and the second deletes it. The state flips only when dealDeleteVideoClip
        // returns true.
        val before = viewBinding.deleteVideoClip.isSelected
        val function = dealDeleteVideoClip(before)
        if (function) {
            viewBinding.deleteVideoClip.isSelected = !before
        }
    }

    private fun dealDeleteVideoClip(before: Boolean): Boolean {
        // While recording this pauses instead of deleting and returns false, so the selection
        // stays unchanged.
        if (recordState == RECORD_STATE_RECODING) {
            this.toPauseRecord()
            return false
        }

        // With three clips, the first call (before false) highlights the last clip, and the second
        // deletes it and shows the total of the two clips left. With one clip or none, the second
        // call clears everything, stops the recorder and returns to INIT, so the next press starts
        // afresh.
        if (!before) {
            // 准备执行删除操作，先选中最后一段
            viewBinding.recordProgress.selectLast()
        } else if (this.getPartsPathSize() <= 1) {
            // 只剩下一段或没有视频片段时，删除所有
            cameraRecord?.partsManager?.deleteAllParts()
            viewBinding.recordProgress.deleteAllParts()
            this.setRecordingTime(0)
            this.cameraRecord?.stopRecord()
            moveToState(RECORD_STATE_INIT)
        } else {
            cameraRecord?.partsManager?.deleteLastPart()
            viewBinding.recordProgress.deleteLast()
            // After removing the last clip, the time is reapplied from the remaining parts.
            this.setRecordingTime(cameraRecord?.partsManager?.duration?.toLong() ?: 0L)
        }
        return true
    }

    /**
     * Only writer of recordState. It tells the view model recording has started for every state
     * except INIT, keeps the screen on while RECORDING, clears that flag on PAUSED or STOP, and
     * leaves it untouched for INIT and COMPLETE.
     */
    fun moveToState(recordState: Int) {
        this.recordState = recordState
        val mediaPickerViewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
        val isRecording = recordState != RECORD_STATE_INIT
        mediaPickerViewModel.changeVideoStarted(isRecording)
        when (recordState) {
            RECORD_STATE_RECODING -> {
                // 保持屏幕常亮
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            RECORD_STATE_PAUSED, RECORD_STATE_STOP -> {
                // 取消屏幕常亮
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

        }
    }

    /**
     * 设置录制时长
     */
    fun setRecordingTime(duration: Long) {
        // 记忆用户真正录制的时长
        this.recordDuration = duration

        // Zero clears the time text; otherwise milliseconds become seconds for formatDuration,
        // e.g. 2500 shows 2.5s.
        viewBinding.recordTime.text = if (duration == 0L) {
            ""
        } else {
            formatDuration(duration / 1000f)
        }

        viewBinding.recordProgress.setProgress(duration)
        // Next step and delete appear only once some length exists.
        viewBinding.nextStep.isVisible = duration > 0
        viewBinding.deleteVideoClip.isVisible = duration > 0

        // While recording the alpha is left to switchRecordVideoUI; otherwise next step is at full
        // alpha from the minimum on, so 2500 ms against a 3000 ms minimum stays at 0.2.
        if (recordState != RECORD_STATE_RECODING) {
            // 最小长度：  当前用户录制视频时长要至少超过最短录制的时长为可下一步
            val minDuration = this.getMinDuration()
            val isNextStepAlpha1 = duration >= minDuration
            viewBinding.nextStep.alpha = if (isNextStepAlpha1) {
                1f
            } else {
                0.2f
            }
        }
    }

    /**
     * 视频录制完成，提交结果并返回
     *
     * @param videoFile 生成的视频缓存文件
     */
    internal fun submitVideoResult(videoFile: File) {
        // Wraps the file as one VideoFile with the mp4 MIME type, a file Uri, its size, the
        // current time, the clamped length and a true flag, then lets the view model submit it and
        // finish the activity.
        setOnBusy(false)
        val picker = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
        picker.submitVideoAndFinish(
            requireActivity(),
            mutableListOf(
                VideoFile(
                    "video/mp4",
                    Uri.fromFile(videoFile),
                    videoFile.length(),
                    System.currentTimeMillis(),
                    this.getRecordDuration(),
                    true,
                )
            )
        )
    }

    /**
     * 调整视频视图大小
     */
    private fun adjustVideoViewSize() {
        // Sets the preview's ConstraintLayout dimension ratio from the same code that is sent to
        // the recorder; the cast throws if videoView is not inside a ConstraintLayout.
        val layoutParams = viewBinding.videoView.layoutParams
        val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams

        when (this.getAspectRatioFromViewModel()) {
            2 -> {
                constraintLayoutParams.dimensionRatio = "1:1"
            }
            1 -> {
                constraintLayoutParams.dimensionRatio = "3:4"
            }
            else -> {
                //9:16宽高比比例
                constraintLayoutParams.dimensionRatio = "9:16"
            }
        }
        viewBinding.videoView.layoutParams = constraintLayoutParams
    }

    /**
     * Registered in startRecord and removed in onDestroyView; its callbacks update the UI through
     * viewBinding.
     */
    private val recordListener = object : TXRecordCommon.ITXVideoRecordListener {

        override fun onRecordEvent(event: Int, bundle: Bundle?) {
            ZLog.printLog(20, "$TAG#onRecordEvent, event = $event, params = $bundle")
            when (event) {
                // 暂停录制，当前片段结束
                1 -> {
                    viewBinding.recordProgress.clipComplete()
                }
                // 摄像头无法打开
                3 -> {
                    Crouton.makeApplicationText(
                        requireActivity().resources.getString(R.string.media_store_fail_record_camera_cannot_use),
                        Style.ALERT
                    ).display()
                }
            }
        }

        override fun onRecordProgress(milliSecond: Long) {
            ZLog.log("$TAG#onRecordProgress progress = $milliSecond")

            // At or past the maximum the flag lets only the first such callback stop, so later
            // ones in the same session do nothing; below it, the time and progress are updated.
            if (milliSecond >= getMaxDuration()) {
                if (!stopRecordFlagInRecording) {
                    stopRecordFlagInRecording = true
                    stopRecord()
                    switchRecordVideoUI(isRecordingVideo = false)
                }
            } else {
                setRecordingTime(milliSecond)
            }
        }

        override fun onRecordComplete(result: TXRecordCommon.TXRecordResult?) {
            val msg = "code:" + result!!.retCode + ",descMsg:" + result.descMsg
            ZLog.log("$TAG#onRecordComplete, msg= $msg")
            // 距上一次完成回调不足1秒时忽略本次回调
            if (Math.abs(System.currentTimeMillis() - lastStopTime) < 1000) {
                setOnBusy(false)
                return
            }
            lastStopTime = System.currentTimeMillis()

            // Moves to COMPLETE and refreshes the time with the clamped length before the result
            // code is checked.
            moveToState(RECORD_STATE_COMPLETE)
            setRecordingTime(this@VideoCaptureFragment.getRecordDuration())

            // A negative code clears the busy overlay and shows a notice with the code and message
            // instead of submitting.
            if (result.retCode < 0) {
                setOnBusy(false)
                Crouton.makeApplicationText(
                    requireActivity().resources.getString(R.string.media_store_fail_generate_video, result.retCode, result.descMsg),
                    Style.NOTICE).display()
                return
            }
            // Success submits on the main thread inside the fragment's lifecycle scope, which is
            // cancelled when that lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                submitVideoResult(File(result.videoPath))
            }
        }
    }


    /**
     * Number of recorded clips; 0 when there is no recorder.
     */
    private fun getPartsPathSize():Int = cameraRecord?.partsManager?.partsPathList?.size ?: 0

    private fun hasStoragePermission(): Boolean {
        // Checked only when shouldSaveToAlbum is set; the answer depends on the API level, as the
        // steps show.
        val mediaPickerViewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
        // Step 1: 检查 Android 13+ 的视频权限
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ZZPrivacy.permission().checkPermission(
                requireContext(),
                mediaPickerViewModel.permissionScene.id,
                android.Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            // Step 2: Android 10 ~ 12 无需存储权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                true
            } else {
                // Step 3: 检查低于 Android 10 的存储权限
                ZZPrivacy.permission().checkPermission(
                    requireContext(),
                    mediaPickerViewModel.permissionScene.id,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    private fun requestStoragePermission(callback: (Boolean) -> Unit) {
        // Uses the same API split as hasStoragePermission: asks for video read access on 33 and up
        // and for write storage below 29, and on 29 to 32 calls callback(true) at once.
        val mediaPickerViewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
        val usageScene = mediaPickerViewModel.permissionScene
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val requestParams = RequestParams.create()
                .setUsageScene(usageScene)
                .addPermission(
                    PermissionBasic(
                        Manifest.permission.READ_MEDIA_VIDEO,
                        DefaultDescriptionGenerator.generate2(
                            "视频",
                            usageScene.name,
                            "保存已拍摄的视频",
                        )
                    )
                )
            MediaStorePermissionUtils.requestPermission(
                requireActivity(), requestParams, callback
            )
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val requestParams = RequestParams.create()
                .setUsageScene(usageScene)
                .addPermission(
                    PermissionBasic(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        DefaultDescriptionGenerator.generate2(
                            "存储",
                            usageScene.name,
                            "保存已拍摄的视频",
                        )
                    )
                )
            MediaStorePermissionUtils.requestPermission(
                requireActivity(), requestParams, callback
            )
        } else {
            callback.invoke(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _viewBinding = MediaStoreFragmentVideoCaptureBinding.inflate(inflater, container, false)
        // Pushes the title bar below the status bar by its height.
        val params = viewBinding.titleBarContainer.layoutParams
        (params as ConstraintLayout.LayoutParams).topMargin =
            MediaStoreStatusBarUtils.getStatusBarHeight(requireActivity())
        viewBinding.titleBarContainer.layoutParams = params
        // Reports cancellation for this picker launch, then finishes the activity.
        viewBinding.titleBarClose.setOnClickListener {
            MediaPicker.invokeCallbackCancel(
                ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java).launchUniqueId
            )
            requireActivity().finish()
        }
        initView()
        // Starts at zero length, so next step and delete stay hidden.
        setRecordingTime(0L)
        // Read after initView; it is only needed once recording starts.
        shouldSaveToAlbum = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
            .mediaPickerOptions.videoOptions.saveToAlbum
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Only the camera is requested here; the microphone is requested on the first record
        // attempt through toStartRecord. Each grant starts a new preview when the fragment
        // resumes.
        this.requestVideoPermission(false) { granted ->
            if (granted) {
                viewBinding
                this.startPreview()
            } else {
                // 没有权限
                ZLog.printLog(30, "$TAG 拒绝了权限")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the preview, pauses an active recording and turns the torch off, so after onResume
        // the user continues from PAUSED.
        this.stopCameraPreview()

        if (recordState == RECORD_STATE_RECODING) {
            this.toPauseRecord()
        }
        this.turnOffTorch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the progress view, the preview, the clip parts, the listener and then the
        // recorder; setting cameraRecord to null turns later recorder calls into no-ops.
        viewBinding.recordProgress.release()
        stopCameraPreview()
        cameraRecord?.partsManager?.deleteAllParts()
        cameraRecord?.setVideoRecordListener(null)
        cameraRecord?.release()
        cameraRecord = null
    }
}
