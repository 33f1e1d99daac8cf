/*
 * Runs a transparent, animation-free screen that takes a scene and its permission list from the
 * launching intent and walks one request through a fixed chain. The chain is: the system
 * permission request, recording the results against the scene, a scene-level consent dialog, an
 * optional dialog sending the user to settings, an optional location-service dialog, then
 * ResultHandler.onRequestPermissionsResult with the caller's token and finish. Each step takes the
 * next as a callback, so the order cannot be reordered without rewiring the lambdas. Returns from
 * settings screens are picked up through nullable callback fields that onResume or
 * onActivityResult run once and then clear.
 */
package com.ralsavex.module.privacy.permission.resulthandler

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import com.ralsavex.module.privacy.permission.PermissionDetail
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission.canDrawOverlays
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission.checkScenePermission
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission.checkSystemPermissionNoEffect
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission.isLocationServiceEnabled
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission.isVersionO
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission.launchAppSettings
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission.launchLocationSettings
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission.launchOverlaysSettings
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission.loadPermissionLabel
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission.mergePermissionGroup
import com.ralsavex.module.privacy.permission.ZZPrivacyUsageScene
import com.ralsavex.module.privacy.permission.common.DialogParam
import com.ralsavex.module.privacy.permission.common.MultiPermissionRequestDialog
import com.ralsavex.module.privacy.permission.common.MultiPermissionRequestParams
import com.ralsavex.module.privacy.permission.common.StatusBar
import com.ralsavex.module.privacy.policy.common.PrivacyLogger

class ResultHandlerActivity : FragmentActivity() {
    /**
     * Loads the label on first use and caches it in the companion, so later instances reuse it; a
     * failed lookup leaves it empty and the lookup is tried again on the next call.
     */
    private fun getAppName(): String {
        if (appName.isEmpty()) {
            try {
                appName = packageManager.getPackageInfo(
                    packageName,
                    0
                ).applicationInfo!!.loadLabel(packageManager).toString()
            } catch (ignore: Throwable) {
            }
        }
        return appName
    }

    lateinit var scene: UsageScene
    /**
     * Passed back unchanged to ResultHandler when the chain ends; it stays -1 when the intent
     * carries no "handleToken".
     */
    private var handlerToken = -1L
    private lateinit var permissions: List<PermissionDetail>
    /**
     * Set only between issuing the system request and receiving its result, so onPause can tell
     * whether the system dialog covered this activity.
     */
    private var doingRequestSystemPermission = false
    /**
     * Delayed by PERMISSION_PROMPT_VISIBLE_DELAY; if the result arrives first,
     * setSystemPermissionPromptVisible(false) removes it before it runs.
     */
    private val showPermissionPromptRunnable by lazy(LazyThreadSafetyMode.NONE) {
        Runnable {
            setSystemPermissionPromptVisible(true)
        }
    }
    /**
     * Uptime when the system request was issued, compared with the uptime at result time to judge
     * how long the dialog stayed open.
     */
    private var requestSystemPermissionTimestamp = 0L
    private var systemPermissionDialogShown = false
    /**
     * True when the system request looks answered without a real user choice; this makes
     * showRationaleDialogIfNeed check for permissions to send to settings.
     */
    private var shouldShowRationale = false
    /**
     * Each of these callbacks holds the remaining chain while the user is in a settings screen,
     * and is cleared after one run.
     */
    private var onLaunchLocationSettingsCallback: (() -> Unit)? = null
    private var onLaunchAppSettingsCallback: (() -> Unit)? = null
    private var resultHandlerContainer: View? = null
    /**
     * Set only by requestPermissionForSystem, when SYSTEM_ALERT_WINDOW is in the list and not yet
     * effective; that permission is never asked through the runtime request.
     */
    private var overlayPermission: PermissionDetail? = null
    private val lazyCheckOverlaysHandler by lazy(LazyThreadSafetyMode.NONE) {
        Handler()
    }
    /**
     * Non-null while an overlay re-check is pending; the op-change listener runs it early, and
     * onBackPressed ignores back while it is set.
     */
    private var lazyCheckOverlaysRunnable: Runnable? = null

    private var appOpsMgr: AppOpsManager? = null

    private val onOpChangedListener by lazy(LazyThreadSafetyMode.NONE) {
        AppOpsManager.OnOpChangedListener { _, _ ->
            runOnUiThread {
                // 一般在触发申请动作后，系统页面值发生变化后通知，本次通知收到后先移除未触发的回调然后再替换为立即触发时
                log.d("#OnOpChangedListener canDrawOverlays=${canDrawOverlays(applicationContext)}")
                // Removing the delayed post before running the runnable makes the check run once,
                // not again 500 ms later.
                lazyCheckOverlaysRunnable?.also {
                    lazyCheckOverlaysHandler.removeCallbacks(it)
                    it.run()
                    lazyCheckOverlaysRunnable = null
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun initSystemPermissionPrompt(permissionDetails: List<PermissionDetail>) {
        // 只展示系统权限尚未生效的项
        val permissions = permissionDetails.filter {
            !checkSystemPermissionNoEffect(this, it.permission)
        }
        // When nothing is left to show, no content view is set, and the activity stays without its
        // own layout.
        if (permissions.isEmpty()) {
            return
        }
        setContentView(R.layout.privacy_activity_result_handler)
        val resultHandlerPermissionPromptContainer =
            findViewById<LinearLayout>(R.id.permission_prompt_container)
        resultHandlerPermissionPromptContainer!!.removeAllViews()
        val mergePermissionGroup = mergePermissionGroup(permissions.toTypedArray())
        AppCompatTextView(this).also { titleTextView ->
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            titleTextView.setTextColor(Color.parseColor("#FF111111"))
            titleTextView.text = getRequestSubTitle(mergePermissionGroup.size)
            resultHandlerPermissionPromptContainer!!.addView(titleTextView)
        }
        for (it in mergePermissionGroup) {
            val itemView =
                LayoutInflater.from(this).inflate(R.layout.privacy_view_result_handler_permission_prompt, null)
            val itemPermissionTitle = itemView.findViewById<TextView>(R.id.permission_prompt_title)
            // Each merged group is shown by its first entry; if that entry has an empty name, the
            // label is loaded from the permission string.
            val permissionNames = it.first().name
            itemPermissionTitle!!.text = if (permissionNames.isEmpty()) {
                loadPermissionLabel(this, it.first().permission)
            } else permissionNames
            val itemPermissionDescription = itemView.findViewById<TextView>(R.id.permission_prompt_description)
            itemPermissionDescription!!.text = it.first().description
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A 6 dp gap, converted to pixels: at density 3.0 this gives 18 px.
            params.topMargin = (6 * this.resources.displayMetrics.density).toInt()
            resultHandlerPermissionPromptContainer!!.addView(itemView, params)
        }
        resultHandlerContainer = findViewById<View>(R.id.result_handler_container)?.also {
            it.visibility = View.INVISIBLE
            it.postDelayed(showPermissionPromptRunnable, PERMISSION_PROMPT_VISIBLE_DELAY)
        }
    }

    /**
     * Final stage of the chain, reached with an empty map when no scene dialog was needed, so that
     * no scene record is written.
     */
    private fun onRequestPermissionForScene(status: Map<String, Boolean>) {
        // 将场景权限的申请结果同步到场景记录
        permissions.filter {
            status.containsKey(it.permission)
        }.forEach { p ->
            ZZPrivacyUsageScene.insertOrUpdateScene(scene, p, status[p.permission] ?: false)
        }
        // The rationale step must finish before the location check, and the result is reported
        // only after both, even when the user declines either dialog.
        showRationaleDialogIfNeed {
            requestLocationServiceIfNeed {
                ResultHandler.onRequestPermissionsResult(handlerToken)
                finish()
            }
        }
    }

    /**
     * Only permissions present in the status map are recorded, so the overlay permission is not
     * recorded here, because it is never part of the system request.
     */
    private fun onRequestPermissionForSystem(status: Map<String, Boolean>) {
        // 将系统权限的申请结果同步到场景记录
        permissions.filter {
            status.containsKey(it.permission)
        }.forEach { p ->
            ZZPrivacyUsageScene.insertOrUpdateScene(scene, p, status[p.permission] ?: false)
        }
        // Runs after the scene records are written, because the scene check reads them through
        // checkScenePermission.
        requestPermissionForScene()
    }

    /**
     * 存在未开启的系统权限时弹框提示，引导用户去设置中开启
     */
    private fun showRationaleDialogIfNeed(nextBlock: () -> Unit) {
        log.d("#showRationaleDialogIfNeed")
        // Skipped when no overlay is pending and the system request looked like a real user
        // answer.
        if (overlayPermission == null && !shouldShowRationale) {
            nextBlock()
            return
        }
        // Covers every entry still not effective, including the overlay permission, which was
        // never part of the runtime request.
        val forbiddenSystemPermissions = permissions.filter {
            !checkSystemPermissionNoEffect(this, it.permission)
        }.toTypedArray()
        if (forbiddenSystemPermissions.isEmpty()) {
            nextBlock()
            return
        }
        val mergePermissionGroup = mergePermissionGroup(forbiddenSystemPermissions)
        MultiPermissionRequestDialog.createInstance(DialogParam<MultiPermissionRequestParams>().apply {
            title = "温馨提示"
            content = getRequestSubTitle(mergePermissionGroup.size)
            btnText = arrayOf("暂不开启", "去设置")
            cancelable = false
            dataResource = MultiPermissionRequestParams().apply {
                permissions = forbiddenSystemPermissions.map {
                    it.convertToDetail()
                }.toTypedArray()
                switchVisible = false
                contentSuffix = "去\"设置-权限管理\"中开启相关权限？"
            }
            // Declining continues the chain without recording anything.
            onLeftButtonClickListener = nextBlock
            // The chain resumes from onResume after the user returns; only a lone overlay
            // permission goes to the overlay settings screen, and every other case goes to the app
            // settings page.
            onRightButtonClickListener = {
                onLaunchAppSettingsCallback = {
                    onShowRationaleDialogResult(forbiddenSystemPermissions, nextBlock)
                }
                if (forbiddenSystemPermissions.size == 1 && forbiddenSystemPermissions.first().permission == Manifest.permission.SYSTEM_ALERT_WINDOW) {
                    launchOverlaysSettings(this@ResultHandlerActivity)
                } else {
                    launchAppSettings(this@ResultHandlerActivity)
                }
            }
        }).show(supportFragmentManager)
    }

    /**
     * Records as granted only the permissions now found effective, then continues with nextBlock.
     */
    private fun onShowRationaleDialogResult(
        forbiddenSystemPermissions: Array<PermissionDetail>,
        nextBlock: () -> Unit
    ) {
        log.d("#onShowRationaleDialogResult")
        val checkAndDoNext = {
            val permissions = forbiddenSystemPermissions.filter {
                checkSystemPermissionNoEffect(this, it.permission)
            }
            permissions.forEach {
                ZZPrivacyUsageScene.insertOrUpdateScene(scene, it, true)
            }
            nextBlock()
        }
        // The overlay state may not be readable right after returning from settings, so the check
        // waits 500 ms or until the overlay op changes, whichever comes first.
        if (overlayPermission != null && isVersionO()) {
            lazyCheckOverlaysRunnable = Runnable {
                // 延迟检查悬浮窗权限，权限变化时由onOpChangedListener提前触发
                log.d("#lazyCheckOverlaysCallback")
                appOpsMgr?.stopWatchingMode(onOpChangedListener)
                checkAndDoNext()
            }
            lazyCheckOverlaysHandler.postDelayed(lazyCheckOverlaysRunnable!!, 500)
            startWatchingAppOps()
        } else {
            checkAndDoNext()
        }
    }

    /**
     * 位置权限均已授予但位置服务未开启时，弹框引导用户开启位置服务
     */
    private fun requestLocationServiceIfNeed(nextBlock: () -> Unit) {
        log.d("#requestLocationServiceIfNeed")
        // The location-service dialog applies only when the list holds coarse or fine location.
        val locationPermissions = permissions.filter {
            it.permission == Manifest.permission.ACCESS_COARSE_LOCATION || it.permission == Manifest.permission.ACCESS_FINE_LOCATION
        }
        if (locationPermissions.isNotEmpty()) {
            // 所有位置权限在系统和场景中都已允许时，才需要检查位置服务
            val needLocationService = locationPermissions.all {
                val systemPermission = checkSystemPermissionNoEffect(this, it.permission)
                val scenePermission = checkScenePermission(scene.id, it.permission)
                systemPermission && scenePermission
            }
            // Example: both location permissions are allowed in the system and the scene, but the
            // location service is off, so the dialog is shown; if either permission is denied, the
            // chain goes straight to nextBlock.
            if (needLocationService && !isLocationServiceEnabled(this)) {
                MultiPermissionRequestDialog.createInstance(DialogParam<MultiPermissionRequestParams>().apply {
                    title = "位置服务已关闭"
                    content = "请开启位置服务，以允许${getAppName()}访问您的位置信息"
                    btnText = arrayOf("取消", "去开启")
                    cancelable = false
                    onLeftButtonClickListener = {
                        nextBlock()
                    }
                    onRightButtonClickListener = {
                        onLaunchLocationSettingsCallback = {
                            nextBlock()
                        }
                        launchLocationSettings(this@ResultHandlerActivity, REQUEST_CODE_LOCATION)
                    }
                }).show(supportFragmentManager)
                return
            }
        }
        nextBlock()
    }

    private fun requestPermissionForScene() {
        log.d("#requestPermissionForScene")
        // Keeps only entries whose system permission is effective but not yet allowed for the
        // scene.
        val sceneForbiddenPermissions = permissions.filter {
            val systemPermission = checkSystemPermissionNoEffect(this, it.permission)
            val scenePermission = checkScenePermission(scene.id, it.permission)

            // no system permission, skip it
            // system permission has been allowed, but not allowed for scene yet, request it
            // system permission has been allowed, and allowed for scene, skip it
            if (systemPermission && !scenePermission) {
                return@filter true
            }
            return@filter false
        }.toTypedArray()
        // With nothing to ask, the final stage still runs so the result is reported.
        if (sceneForbiddenPermissions.isEmpty()) {
            onRequestPermissionForScene(emptyMap())
            return
        }
        val mergePermissionGroup = mergePermissionGroup(sceneForbiddenPermissions)
        MultiPermissionRequestDialog.createInstance(DialogParam<MultiPermissionRequestParams>().apply {
            title = "权限管理"
            content = getRequestSubTitle(mergePermissionGroup.size)
            btnText = arrayOf("拒绝", "同意")
            cancelable = false
            dataResource = MultiPermissionRequestParams().apply {
                permissions = sceneForbiddenPermissions.map {
                    it.convertToDetail()
                }.toTypedArray()
                switchVisible = false
            }
            // Rejecting marks every listed permission false in the scene record.
            onLeftButtonClickListener = {
                onRequestPermissionForScene(sceneForbiddenPermissions.associate {
                    Pair(it.permission, false)
                })
            }
            // Takes the per-permission choices from the dialog's params; a null map gives an empty
            // status, so no record is updated.
            onRightButtonClickListener = {
                val status = dataResource?.permissionStatus ?: linkedMapOf<String, Boolean>()
                onRequestPermissionForScene(status)
            }
        }).show(supportFragmentManager)
    }

    /**
     * Entry point of the chain, called from onCreate.
     */
    private fun requestPermissionForSystem() {
        log.d("#requestPermissionForSystem")
        val requestPermissions = permissions.filter {
            val systemPermission = checkSystemPermissionNoEffect(this, it.permission)
            // The overlay permission is kept out of the runtime request and, when not effective,
            // is stored for the settings path.
            if (it.permission == Manifest.permission.SYSTEM_ALERT_WINDOW) {
                if (!systemPermission) {
                    overlayPermission = it
                }
                false
            } else {
                !systemPermission
            }
        }
        // Nothing to request goes directly to the result handling; no dialog was shown, so
        // shouldShowRationale becomes true there.
        if (requestPermissions.isEmpty()) {
            onRequestPermissionsResult(REQUEST_CODE_PERMISSION, emptyArray(), intArrayOf())
            return
        }
        val stringPermissions = requestPermissions.map { it.permission }.toTypedArray()
        // If the request throws, every requested permission is reported as denied: -1 never equals
        // PERMISSION_GRANTED, so each maps to false.
        try {
            initSystemPermissionPrompt(requestPermissions)
            ActivityCompat.requestPermissions(this, stringPermissions, REQUEST_CODE_PERMISSION)
            doingRequestSystemPermission = true
            requestSystemPermissionTimestamp = SystemClock.uptimeMillis()
        } catch (ignore: Exception) {
            onRequestPermissionsResult(
                REQUEST_CODE_PERMISSION,
                stringPermissions,
                stringPermissions.map {
                    -1
                }.toIntArray()
            )
        }
    }

    /**
     * Hiding also cancels the pending show, so a result that arrives within the delay keeps the
     * prompt from appearing.
     */
    private fun setSystemPermissionPromptVisible(visible: Boolean) {
        if (resultHandlerContainer != null) {
            log.d("#setSystemPermissionPromptVisible visible=$visible")
            resultHandlerContainer!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            resultHandlerContainer!!.removeCallbacks(showPermissionPromptRunnable)
        }
    }

    /**
     * A zero transition keeps this helper screen from animating out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Runs the location-settings continuation once; clearing it keeps onResume from running it a
     * second time.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOCATION) {
            onLaunchLocationSettingsCallback?.invoke()
            onLaunchLocationSettingsCallback = null
        }
    }

    /**
     * With an empty or unreadable list, the whole chain still runs and ends in ResultHandler with
     * this token: status is empty, the scene step sees no entries, and no dialog is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBar.setTransparent(window)
        handlerToken = intent.getLongExtra("handleToken", -1)
        scene = intent.getParcelableExtra("scene") ?: UsageScene.UNKNOWN_SCENE
        permissions = intent.getParcelableArrayExtra("permission")
            ?.mapNotNull {
                it as? PermissionDetail
            } ?: mutableListOf()
        if (permissions.isEmpty()) {
            onRequestPermissionsResult(REQUEST_CODE_PERMISSION, emptyArray(), intArrayOf())
            return
        }
        requestPermissionForSystem()
    }

    /**
     * The system permission dialog pausing this activity is taken as proof that the dialog was
     * shown.
     */
    override fun onPause() {
        super.onPause()
        if (doingRequestSystemPermission) {
            systemPermissionDialogShown = true
        }
    }

    /**
     * Also called directly with empty arrays when nothing needs requesting; the status map pairs
     * each permission with its grant result by index.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        internalPermissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, internalPermissions, grantResults)
        doingRequestSystemPermission = false
        setSystemPermissionPromptVisible(false)
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // A permission with no matching grant entry counts as denied.
            val status = linkedMapOf<String, Boolean>().apply {
                internalPermissions.forEachIndexed { index, s ->
                    this[s] = if (index >= 0 && index <= grantResults.lastIndex) {
                        grantResults[index] == PackageManager.PERMISSION_GRANTED
                    } else false
                }
            }
            // Example: requested at uptime 1000, answered at 1250; 250 ms is under the 400 ms
            // delay, so the answer counts as automatic, even if onPause ran.
            shouldShowRationale = if (!systemPermissionDialogShown || SystemClock.uptimeMillis() - requestSystemPermissionTimestamp < PERMISSION_PROMPT_VISIBLE_DELAY) {
                // 系统级没有弹弹框或者弹框关闭时间<显示定制布局的时间，则视为用户拒绝
                true
            } else false
            log.d("#onRequestPermissionsResult token=$handlerToken ${status.map { "${it.key}=${it.value}" }.joinToString(" ")} shouldShowRationale=$shouldShowRationale")
            onRequestPermissionForSystem(status)
        }
    }

    /**
     * Resumes the chain after a settings screen; on the first resume both callbacks are null and
     * nothing runs.
     */
    override fun onResume() {
        super.onResume()
        onLaunchAppSettingsCallback?.apply {
            invoke()
            onLaunchAppSettingsCallback = null
        }
        onLaunchLocationSettingsCallback?.apply {
            invoke()
            onLaunchLocationSettingsCallback = null
        }
    }

    @SuppressLint("InlinedApi")
    private fun startWatchingAppOps() {
        try {
            // 监听悬浮窗授权变化，快速响应授权结果
            log.d("#startWatchingAppOps")
            // Watching the overlay op lets onOpChangedListener trigger the pending check as soon
            // as the user toggles it; failures are logged and the delayed post still runs the
            // check.
            appOpsMgr = applicationContext.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
            appOpsMgr?.startWatchingMode(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                null,
                onOpChangedListener
            )
        } catch (e: Throwable) {
            log.w("#startWatchingAppOps error", e)
        }
    }

    /**
     * The count appears only for more than one group: 3 groups give "3个", 1 group gives no number.
     */
    private fun getRequestSubTitle(permissionCount: Int) =
        "本场景需申请如下${if (permissionCount > 1) "${permissionCount}个" else ""}权限："

    /**
     * Back is ignored while an overlay re-check is pending, so the chain cannot be cut off before
     * its result is recorded.
     */
    override fun onBackPressed() {
        if (lazyCheckOverlaysRunnable != null) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * Delay before showing the custom prompt, and also the time under which a system answer
         * counts as automatic.
         */
        private const val PERMISSION_PROMPT_VISIBLE_DELAY = 400L
        private const val REQUEST_CODE_PERMISSION = 17
        private const val REQUEST_CODE_LOCATION = 18
        private val log = PrivacyLogger.create("ResultHandlerActivity")
        /**
         * Shared by all instances of the activity and filled lazily by getAppName.
         */
        private var appName = ""
    }
}
