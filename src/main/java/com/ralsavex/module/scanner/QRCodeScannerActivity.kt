/*
 * Hosts a portrait QR code scanning screen. onCreate reads the launch extras, builds the views and
 * then attaches a presenter that handles the camera preview, album picking and the flashlight
 * through the IQRCodeView members. A result arrives either from the presenter through scanResult
 * or from the manual input box. Each exit goes through finish: a scan, a manual entry or the back
 * button. finish reports the stored text, or null, to QRCodeScanner.invokeCallback under the
 * caller's callback id.
 */
package com.ralsavex.module.scanner

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.google.zxing.Result
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.scanner.R
import com.ralsavex.uilib.zxing.QRCodeFinderView

@NBSInstrumented
class QRCodeScannerActivity : FragmentActivity(), IQRCodeView {

    /**
     * Stays "0" unless the extras carry a source value, and is passed to the presenter and to the
     * page-view log.
     */
    private var from: String = "0"
    private var albumVisible: Boolean = true
    /**
     * Stays null when the user leaves without scanning, so finish then reports a null result.
     */
    private var scanResult: Result? = null


    // 传递过来的参数
    // 二维码标题
    private var qRCodeTitle: String? = null
    // 二维码说明
    private var qRCodeDes: String? = null
    // 是否显示输入框
    private var isShowEdit: Boolean = false
    // 输入框hint文字
    private var editHint: String? = null
    // View
    private var etText: EditText? = null
    /**
     * Assigned in initView, and the lifecycle methods and the presenter rely on it, so initView
     * must run in onCreate before anything reads it.
     */
    override lateinit var viewfinderView: QRCodeFinderView
    override lateinit var surfaceView: SurfaceView
    private var flashLightBtn: ImageView? = null
    override val hostActivity: QRCodeScannerActivity = this

    /**
     * The presenter is built on first access, which is the attach call in onCreate after
     * initArguments, so it captures the final value of from. Each missing permission config falls
     * back to the companion defaults.
     */
    private val presenter: IQRCodePresenter by lazy {
        QRCodePresenter(
            intent.extras?.getParcelable("SCANNER_PARAM_PERMISSION_CONFIG_STORAGE")
                ?: QRCodeScanner.PermissionConf(
                    DEFAULT_SCENE_ID,
                    DEFAULT_SCENE_NAME,
                    DEFAULT_STORAGE_PERMISSION_DESCRIPTION
                ),
            intent.extras?.getParcelable("SCANNER_PARAM_PERMISSION_CONFIG_CAMERA")
                ?: QRCodeScanner.PermissionConf(
                    DEFAULT_SCENE_ID,
                    DEFAULT_SCENE_NAME,
                    DEFAULT_CAMERA_PERMISSION_DESCRIPTION
                ),
            from
        )
    }

    // 是否打开闪光灯
    private var isFlashLightOpen: Boolean = false

    // 发起扫描请求时传入的callbackId，扫码结束时用于回调结果
    private var resultCallbackId: Long = 0

    /**
     * 初始化各类参数
     */
    private fun initArguments(){
        val bundle = intent.extras

        // Without extras, or without this key, the id is 0.
        resultCallbackId = bundle?.getLong("SCANNER_PARAM_CALLBACK_ID")?:0

        bundle?.getString("SCANNER_PARAM_FROM")?.let { from = it }
        qRCodeTitle = bundle?.getString("SCANNER_PARAM_TITLE")
        qRCodeDes = bundle?.getString("SCANNER_PARAM_DESC")
        // The album button shows by default when the flag is absent.
        albumVisible = bundle?.getBoolean("SCANNER_PARAM_ALBUM_VISIBLE", true)?:true
        isShowEdit = bundle?.getBoolean("SCANNER_PARAM_SHOW_INPUT", false)?:false
        editHint = bundle?.getString("SCANNER_PARAM_SHOW_EDIT_HINT")
    }

    /**
     * 初始化各类view
     */
    private fun initView() {
        surfaceView = findViewById(R.id.qrcode_scanner_preview)
        // The center overlay is sized to the finder's framing rectangle and centered in its
        // parent, so a 600x600 rect gives a 600x600 centered layout.
        val framingRect: Rect = findViewById<QRCodeFinderView>(R.id.qrcode_scanner_viewfinder).framingRect
        //根据framingRect的宽高设置中间布局的宽和高
        val scanRectWidth = framingRect.width()
        val scanRectHeight = framingRect.height()
        val params = RelativeLayout.LayoutParams(scanRectWidth, scanRectHeight)
        //设置layout_centerInParent属性
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        findViewById<View>(R.id.scan_qrcode_center_layout)?.apply {
            layoutParams = params
        }
        viewfinderView = findViewById<QRCodeFinderView>(R.id.qrcode_scanner_viewfinder)
        flashLightBtn = findViewById(R.id.qrcode_scanner_flash_light)
        flashLightBtn?.setOnClickListener {
            toggleFlashLight()
        }
        findViewById<View>(R.id.qrcode_scanner_back).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.qrcode_scanner_album)?.apply {
            visibility = if (albumVisible) View.VISIBLE else View.GONE
            setOnClickListener {
                presenter.albumClick()
            }
        }
        if (!qRCodeTitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.scan_title_tip).text = qRCodeTitle
        }
        if (!qRCodeDes.isNullOrEmpty()) {
            findViewById<TextView>(R.id.scan_desc_tip).text = qRCodeDes
        }
        // 初始化输入二维码数据
        findViewById<EditText>(R.id.et_text)?.apply {
            etText = this
            if (!editHint.isNullOrEmpty()){
                hint = editHint
            }
        }
        findViewById<LinearLayout>(R.id.ll_input)?.apply {
            visibility = if(isShowEdit) View.VISIBLE else View.GONE
        }
        findViewById<Button>(R.id.btn_ok)?.apply {
            setOnClickListener {
                // Empty input shows a toast and stops. Otherwise the text is wrapped in a zxing
                // Result with no raw bytes, points or format and goes through scanResult, so it
                // ends exactly like a camera scan.
                if(TextUtils.isEmpty(etText?.text.toString())){
                    Toast.makeText(this@QRCodeScannerActivity, "输入内容不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                scanResult(Result(etText?.text.toString(), null, null, null))
            }
        }
    }

    /**
     * 切换闪光灯状态
     */
    private fun toggleFlashLight() {
        // isFlashLightOpen is the only record of the light's state and starts false, so the first
        // tap turns the light on. The icon, the presenter call and the flag change together.
        if (isFlashLightOpen) {
            flashLightBtn?.setImageResource(R.drawable.scanner_icon_flash_light_close)
            presenter.flashlightInactive()
            isFlashLightOpen = false
        } else {
            flashLightBtn?.setImageResource(R.drawable.scanner_icon_flash_light_open)
            presenter.flashlightActive()
            isFlashLightOpen = true
        }
    }

    override fun permissionChange(granted: Boolean) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to the presenter after the base class has handled it.
        presenter.onActivityResult(requestCode, resultCode, data)
    }
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Goes through the overridden setRequestedOrientation, which logs any throwable instead of
        // letting it escape onCreate.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.scanner_qrcode_activity)
        // 初始化各类参数
        initArguments()
        // 初始化各类view
        initView()
        // Attached only after initView, because the presenter receives this view and its lateinit
        // surfaceView and viewfinderView must already be set.
        presenter.attach(this)
        LegoClientLog.writeLog(applicationContext, "qrcodeRecogizePage", "qrcodeRecogizePv", "from", from)
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        // The finder's timer is stopped after the presenter has been released.
        viewfinderView.stopTimer()
    }

    override fun onPause() {
        super.onPause()
        // The finder is reset on pause and its timer restarts in onResume, so each return to the
        // screen resumes the animation.
        viewfinderView.reset()
    }

    override fun onResume() {
        super.onResume()
        viewfinderView.startTimer()
    }

    override fun scanResult(result: Result) {
        // The result is stored before finish, because finish reads it to build the callback.
        scanResult = result
        finish()
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        try {
            super.setRequestedOrientation(requestedOrientation)
        } catch (t: Throwable) {
            ZLog.log("setRequestedOrientation throwable:$t")
        }
    }

    override fun finish() {
        // After the base finish, the keyboard opened by the input box is hidden using its window
        // token. Any exception is printed and does not stop the callback.
        super.finish()
        try {
            //用于二维码扫描成功后隐藏键盘
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(etText?.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ZLog.log("$TAG invokeCallback callbackId=$resultCallbackId result=${scanResult?.text}")
        // 将扫码结果回调给调用方
        QRCodeScanner.invokeCallback(resultCallbackId, scanResult?.text)

        // 扫码成功埋点
        if (!scanResult?.text.isNullOrEmpty()){
            // The success event is logged only for a non-empty result.
            LegoClientLog.writeLog(applicationContext,"pageQRCodeReader", "qrCodeReaderSuccess", "url", scanResult?.text)
        }
    }

    /**
     * These defaults fill in the storage and camera permission configs when the caller passes
     * none.
     */
    companion object {
        private const val TAG = "QRCodeScanner"
        private const val DEFAULT_SCENE_ID = "qrCodeScan"
        private const val DEFAULT_SCENE_NAME = "扫描二维码"
        private const val DEFAULT_STORAGE_PERMISSION_DESCRIPTION = "我们需要您的“存储”权限，以便为您提供识别本地相册中二维码图片的功能"
        private const val DEFAULT_CAMERA_PERMISSION_DESCRIPTION = "我们需要您的“相机”权限，以便您在扫码时能正常使用相机功能"
    }
}
