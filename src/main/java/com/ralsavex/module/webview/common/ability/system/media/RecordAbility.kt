/*
 * Records microphone audio at a web page's request and returns the finished file to the page as
 * Base64 text. The public startRecord asks for RECORD_AUDIO permission, then the private
 * startRecord ends any earlier recorder, registers a one-shot scheduler task keyed by the page's
 * callback id, and starts a MediaRecorder writing AAC in MPEG-4 under the app cache's audio
 * folder. Recording ends either through the page's stopRecord or through that task's onFinish;
 * both run the private stopRecord and pass its path to sendRawData2JS, which reads the file on IO
 * and replies on Main. onDestroy also runs stopRecord so the recorder is not left open.
 */
package com.ralsavex.module.webview.common.ability.system.media

import android.Manifest
import android.media.MediaRecorder
import android.os.SystemClock
import android.text.format.DateFormat
import android.util.Base64
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.webview.common.model.SceneAuthForWeb
import com.ralsavex.module.webview.common.util.AppUtil
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import com.ralsavex.scheduler.ICallback
import com.ralsavex.scheduler.SchedulerProxy
import com.ralsavex.scheduler.SchedulerTask
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 录音能力对象
 * 音频格式为 m4a（audio/mp4a-latm协议）
 */
@AbilityGroupForWeb
class RecordAbility : AbilityForWeb(), IWebContainerLifecycle {

    // 录音callback，为空时表示灭有进入录音状态，非空即为录音中
    private var audioRecordCallback: String? = null

    /**
     * Output path of the current recording; set just before setOutputFile and handed back by
     * stopRecord.
     */
    private var mMediaRecordFilePath: String? = null
    /**
     * Recorder in use; non-null from the start of a recording until stopRecord clears it.
     */
    private var mMediaRecorder: MediaRecorder? = null

    /**
     * 开始录音
     */
    @AbilityMethodForWeb(param = StartRecordParam::class)
    fun startRecord(req: NMReq<StartRecordParam>) {
        try {
            // A new start cancels the timer still registered under the old callback id; the old
            // recorder itself is released when the new recording starts.
            if (audioRecordCallback != null) {
                SchedulerProxy.getInstance().unregisterById(audioRecordCallback)
            }
            // A missing or non-numeric value falls back to 10000 ms, e.g. "abc" gives 10000 and
            // "5000" gives 5000.
            val maxDuration = req.data.maxDuration?.toLongOrNull() ?: 10000L
            // A null callback throws here and is answered by paramError below; the same id later
            // names the scheduler task.
            val callback = req.data.callback!!
            val audioSceneAuth = req.data.audioSceneAuth
            requestPermission(
                scene = getPermissionScene(audioSceneAuth),
                description = audioSceneAuth?.authAlertContent
                    ?: DEFAULT_STORAGE_PERMISSION_DESCRIPTION,
                permission = Manifest.permission.RECORD_AUDIO,
            ) {
                // False also when there is no usable host activity, since requestPermission then
                // reports denial without asking.
                if (it) {
                    startRecord(req, maxDuration, callback)
                } else {
                    req.permissionDenied("-3", "用户没有开启录音权限")
                    audioRecordCallback = null
                }
            }
        } catch (ec: Exception) {
            req.paramError()
        }
    }

    /**
     * 停止录音
     */
    @AbilityMethodForWeb(param = InvokeParam::class)
    fun stopRecord(req: NMReq<InvokeParam>) {
        sendRawData2JS(req, stopRecord())
    }

    /**
     * All three fields are captured and cleared before stopping, so a second call finds nothing
     * and only returns null.
     */
    private fun stopRecord(): String? {
        val oldCallback = audioRecordCallback
        val oldRecordFilePath = mMediaRecordFilePath
        val oldMediaRecorder = mMediaRecorder
        audioRecordCallback = null
        mMediaRecordFilePath = null
        mMediaRecorder = null
        oldCallback?.let {
            SchedulerProxy.getInstance().unregisterById(it)
        }
        if (oldMediaRecorder != null) {
            try {
                // stop() throws a RuntimeException when no valid audio was captured, for example
                // when stopped right after start.
                oldMediaRecorder.stop()
                oldMediaRecorder.release()
            } catch (e: RuntimeException) {
                // stop() 失败时先重置再释放
                oldMediaRecorder.reset()
                oldMediaRecorder.release()
            }
        }
        return oldRecordFilePath
    }

    private fun startRecord(
        req: NMReq<StartRecordParam>,
        maxDuration: Long,
        fCallback: String
    ) {
        // 先停止并释放仍在录音的旧录音器
        stopRecord()
        // The timer is registered before prepare(), so the failure branch below must unregister it
        // itself.
        setScheduleTask(req, fCallback, maxDuration)

        //创建一个新的MediaRecorder对象
        mMediaRecorder = MediaRecorder()
        //设置audio的来源
        mMediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        //设置记录音频的输出格式
        mMediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        //设置audio文件使用的编码格式
        mMediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

        //设置音频文件保存位置
        val parentDir = File(AppUtil.getAppCacheDir(req.context()), "audio").apply {
            mkdirs()
        }
        // A fresh name per start keeps a new recording from overwriting an earlier file that may
        // still be being read.
        mMediaRecordFilePath = File(parentDir, generateFileName()).absolutePath
        mMediaRecorder!!.setOutputFile(mMediaRecordFilePath)
        //准备录制
        try {
            mMediaRecorder!!.prepare()
            //开始录制
            mMediaRecorder!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
            // Nothing is captured: the timer and the recorder are released and the page is told
            // recording did not start.
            SchedulerProxy.getInstance().unregisterById(fCallback)
            // audioRecordCallback is still null here, so stopRecord would not cancel fCallback;
            // that is why it was unregistered just above.
            stopRecord()
            req.complete("-1", "录音失败")
            return
        }

        req.complete("0")
        // Set only after a successful start; the public startRecord uses it to cancel this timer
        // when a new recording begins.
        audioRecordCallback = fCallback
    }

    private fun sendRawData2JS(req: NMReq<*>, filePath: String?) {
        // The file read runs off the main thread, and the reply is sent after switching back to
        // Main.
        launch(Dispatchers.IO) {
            // A null or empty path yields no rawData, which is answered as a failure below.
            val rawData = filePath?.takeIf {
                it.isNotEmpty()
            }?.let {
                runCatching {
                    File(it).readBytes().let {
                        // Base64.DEFAULT inserts line breaks, which are stripped so the page
                        // receives one continuous string.
                        Base64.encode(it, Base64.DEFAULT)
                    }.toString(Charsets.UTF_8).replace("\n", "")
                }.onFailure {
                    ZLog.printLogThrowable(30, "RecordAbility sendRawData2JS error", it)
                }.getOrNull()
            }
            withContext(Dispatchers.Main) {
                // When the read fails or the file is empty, the page is told the recording failed.
                rawData?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    req.complete("0", "success", "rawData", it)
                } ?: req.complete("-1", "录音失败")
            }
        }
    }

    private fun setScheduleTask(req: NMReq<*>, id: String, intervalTime: Long) {
        val proxy = SchedulerProxy.getInstance()
        // Only onFinish acts: it ends the recording and sends the file, the same route as the
        // page's stopRecord.
        val task = SchedulerTask(id, intervalTime, 1, object : ICallback {
            override fun onTimeUp(schedulerTask: SchedulerTask) {}
            override fun onFinish(schedulerTask: SchedulerTask) {
                sendRawData2JS(req, stopRecord())
            }

            override fun onCancel(schedulerTask: SchedulerTask) {}
        })
        proxy.register(task)
    }

    private fun generateFileName(): String {
        // The timestamp only has second precision, so elapsedRealtimeNanos is appended to keep two
        // starts within the same second from sharing a name.
        val timestamp = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA))
        return "REC_${timestamp}_${SystemClock.elapsedRealtimeNanos()}.m4a"
    }

    override fun onCreate() {
        super<IWebContainerLifecycle>.onCreate()
    }

    override fun onStart() {
        super<IWebContainerLifecycle>.onStart()
    }

    override fun onResume() {
        super<IWebContainerLifecycle>.onResume()
    }

    override fun onPause() {
        super<IWebContainerLifecycle>.onPause()
    }

    override fun onStop() {
        super<IWebContainerLifecycle>.onStop()
    }

    override fun onDestroy() {
        super<IWebContainerLifecycle>.onDestroy()
        // Any recording still running is ended; the returned path is dropped and nothing is sent
        // to the page.
        stopRecord()
    }

    /**
     * 开始录音接口参数
     * @property maxDuration 最大录制时长 ms
     * @property audioSceneAuth 录音权限场景信息
     */
    data class StartRecordParam(
        val maxDuration: String?,
        val audioSceneAuth: SceneAuthForWeb?,
    ) : CallbackParam()

    companion object {
        /**
         * Used by getPermissionScene when the page does not supply both a scene id and a scene
         * name.
         */
        private const val DEFAULT_SCENE_ID = "audioRecord"
        private const val DEFAULT_SCENE_NAME = "音频录制"
        private const val DEFAULT_STORAGE_PERMISSION_DESCRIPTION =
            "我们需要您的“麦克风”权限，以便为您提供音频录制的功能"
    }

    private fun requestPermission(
        scene: UsageScene,
        description: String,
        permission: String,
        onResult: (Boolean) -> Unit,
    ) {
        val activity = hostActivity
        // A missing, finishing or destroyed activity counts as a denial, and no permission dialog
        // is shown.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            onResult.invoke(false)
            return
        }
        val requestParams = RequestParams.create()
            .setUsageScene(scene)
            .addPermission(
                PermissionBasic(permission, description)
            )
        // The Boolean result is passed on unchanged to onResult.
        ZZPrivacy.permission().requestPermission(activity, requestParams, object : OnPermissionResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                onResult.invoke(result)
            }
        })
    }

    private fun getPermissionScene(audioSceneAuth: SceneAuthForWeb?): UsageScene {
        // Before the privacy module is initialized, UNKNOWN_SCENE is used regardless of page
        // input. After that, authScene and authSceneName must both be non-empty, otherwise the
        // default scene applies; e.g. authScene "x" with an empty name gives the default.
        return if (!ZZPrivacy.isInitialized()) {
            UsageScene.UNKNOWN_SCENE
        } else if (audioSceneAuth?.authScene.isNullOrEmpty() || audioSceneAuth?.authSceneName.isNullOrEmpty()) {
            UsageScene(DEFAULT_SCENE_ID, DEFAULT_SCENE_NAME)
        } else {
            UsageScene(
                id = audioSceneAuth.authScene!!,
                name = audioSceneAuth.authSceneName!!
            )
        }
    }
}
