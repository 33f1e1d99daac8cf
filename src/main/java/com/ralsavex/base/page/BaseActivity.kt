/*
 * Provides a base Android activity that passes its lifecycle callbacks, key events, back presses,
 * finish calls and activity-for-result launches to ActivityAspect before the framework handles
 * them; for the intercept calls, the hook can veto the action. Each instance gets a tag built from
 * its class simple name and hash code. That tag is saved to the instance-state bundle and read
 * back in onCreate, so a recreated activity keeps it. The setOnBusy family builds one busy dialog
 * lazily and reuses it, while ShowBusyDelayManager handles delayed showing. onDestroy tears down
 * the dialog, the delayed show and the page's ICancellable together.
 */
package com.ralsavex.base.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.base.page.aspect.ActivityAspect
import com.ralsavex.lib.slideback.ZZSlideBackActivity
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.netcontroller.interfaces.ICancellable
import com.ralsavex.pagepathlibrary.impl.PageNameCode
import com.ralsavex.pagepathlibrary.interf.IPageCode

open class BaseActivity : ZZSlideBackActivity(), View.OnClickListener, IPageCode  {

    /**
     * Handles the delayed path of setOnBusyDelay; any pending show it holds is cancelled in
     * onDestroy.
     */
    private val showBusyDelayManager = ShowBusyDelayManager(this)
    //区别activity的唯一TAG
    @JvmField
    var TAG: String? = ""
    //区别同一个activity的实例
    private var mActivityUniqueId: String? = null
    /**
     * Built only on a show request and set back to null whenever busy is turned off or the page is
     * destroyed, so the next show builds a fresh dialog with that call's settings.
     */
    private var mBusyDialog: ZZLoadingDialog? = null
    open var commandInfo: String? = null
    @JvmField
    var createTimestamp = System.currentTimeMillis()
    /**
     * Named after the concrete class; cancelled in onDestroy and rebuilt in onCreate if it is
     * already cancelled, so work bound to it stops with the page.
     */
    var cancellable: ICancellable = ICancellable.Builder().newCancellable(false, javaClass.name)
        private set
    /**
     * Set only when finish() gets past the ActivityAspect interception; it stays false if that
     * finish was vetoed or the activity ended without finish().
     */
    var isPageFinishByHand = false
        get() = field
        private set


    val activityUniqueId: String?
        get() = mActivityUniqueId


    open val tag: String?
        get() = TAG


    @Deprecated("")
    open fun shouldRememberTop() = true

    /**
     * Reports true once the activity is finishing or destroyed, so callbacks can tell that the
     * page is going away.
     */
    open fun hasCancelCallback(): Boolean {
        if (isFinishing) return true
        return if (isDestroyed) true else false
    }

    open fun isShowBusyLoading(): Boolean {
        if (mBusyDialog != null && mBusyDialog!!.isShowing) {
            return true
        }
        return false
    }

    open val isTranslucentStatus: Boolean
        get() = if (window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0) {
            true
        } else {
            false
        }

    /**
     * 是否需要启用沉静式状态栏
     */
    open fun isNeedImmersionStatusBar(): Boolean {
        return true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Hooks run before the tag is assigned and before super.onCreate, so they see the instance
        // before any framework setup.
        ActivityAspect.dispatchActivityCreated(this, savedInstanceState)
        // A fresh launch gets a tag such as "MainActivity_12345678"; a restored one reuses the
        // saved tag.
        TAG = savedInstanceState?.getString(BUNDLE_KEY_TAG) ?: getActivityUniqueTag(this)
        mActivityUniqueId =
                savedInstanceState?.getString(BUNDLE_KEY_ACTIVITY_UNIQUE_ID) ?: getActivityUniqueTag(this)
        if (cancellable == null || cancellable!!.isCancel) {
            cancellable = ICancellable.Builder().newCancellable(false, javaClass.name)
        }
        ZLog.printLogFormat(20, "ActivityLifeCycle: %s onCreate", tag)
        super.onCreate(savedInstanceState)
    }

    public override fun onNewIntent(intent: Intent?) {
        ActivityAspect.dispatchOnNewIntent(this, intent)
        super.onNewIntent(intent)
    }

    public override fun onRestart() {
        ActivityAspect.dispatchActivityRestarted(this)
        // Moving the timestamp here makes the page code's second half reflect the latest return to
        // this page.
        createTimestamp = System.currentTimeMillis()
        ZLog.printLogFormat(20, "ActivityLifeCycle: %s onRestart", tag)
        super.onRestart()
    }

    public override fun onResume() {
        ActivityAspect.dispatchActivityResumed(this)
        ZLog.printLogFormat(20, "ActivityLifeCycle: %s onResume", tag)
        super.onResume()
    }

    public override fun onStart() {
        ActivityAspect.dispatchActivityStarted(this)
        ZLog.printLogFormat(20, "ActivityLifeCycle: %s onStart", tag)
        super.onStart()
    }

    public override fun onPause() {
        ActivityAspect.dispatchActivityPaused(this)
        ZLog.printLogFormat(20, "ActivityLifeCycle: %s onPause", tag)
        super.onPause()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        ActivityAspect.dispatchActivitySaveInstanceState(this, outState)
        // The keys are written after super has filled the bundle and are read back by onCreate on
        // recreation.
        super.onSaveInstanceState(outState)
        if (outState != null && TAG != null) {
            outState.putString(BUNDLE_KEY_TAG, TAG)
        }
        if (outState != null && mActivityUniqueId != null) {
            outState.putString(BUNDLE_KEY_ACTIVITY_UNIQUE_ID, mActivityUniqueId)
        }
    }

    public override fun onStop() {
        ActivityAspect.dispatchActivityStopped(this)
        ZLog.printLogFormat(20, "ActivityLifeCycle: %s onStop", tag)
        super.onStop()
    }

    public override fun onDestroy() {
        ActivityAspect.dispatchActivityDestroyed(this)
        ZLog.printLogFormat(20, "ActivityLifeCycle: %s onDestroy", tag)
        super.onDestroy()
        // Cancelled after super.onDestroy, so work bound to this page stops once the framework
        // teardown has run.
        cancellable!!.cancel()
        // The delayed show is cancelled before the dialog is dismissed, so no dialog appears after
        // destruction.
        showBusyDelayManager.cancelDelayedShow()
        //dismiss dialog, preventing dialog leak.
        if (mBusyDialog != null && mBusyDialog!!.isShowing) {
            mBusyDialog!!.dismiss()
        }
        mBusyDialog = null
    }

    @Deprecated("")
    open fun setPageID(pageID: Int) {
        Log.e(TAG, "this method(setPageID()) is deprecated !!!")
    }

    @Deprecated("")
    open fun getPageID(): Int {
        Log.e(TAG, "this method(getPageID()) is deprecated !!!")
        return 0
    }

    /**
     * 如果要通过startActivity启动的activity不需要横向进出动画，可以用这个接口
     *
     * @param animate 为false时没有动画
     */
    @Deprecated("")
    open fun startActivity(intent: Intent?, animate: Boolean) {
        startActivity(intent)
        if (!animate) {
            // Applied right after startActivity so it overrides that launch's transition, and only
            // when animate is false.
            overridePendingTransition(-1, -1)
        }
    }

    override fun finish() {
        // When the aspect intercepts, the call returns at once: the activity stays open and
        // isPageFinishByHand keeps its value.
        val needIntercept = ActivityAspect.interceptFinish(this);
        if (needIntercept) {
            return
        }
        isPageFinishByHand = true
        super.finish()
    }

    /**
     * 结束页面，animate 为 true 时使用横向退出动画
     */
    @Deprecated("")
    open fun finish(animate: Boolean) {
        finish()
        if (animate) {
            // Applies a slide-in-from-left and slide-out-to-right exit right after finish().
            overridePendingTransition(
                R.anim.lib_basepage_slide_in_from_left,
                R.anim.lib_basepage_slide_out_to_right
            )
        }
    }

    @Deprecated("")
    open fun onDialogDismiss(code: Int) {}
    open fun setCanCloseContextOnBusy(flag: Boolean, finishActivityWhenCancel: Boolean) {
        //是否处于busy状态
        setOnBusy(flag, false)
        if (flag) {
            mBusyDialog?.let {
                // Replaces the builder's default of finishing the activity on back, and only when
                // a dialog exists.
                mBusyDialog?.finishActivityOnBack = finishActivityWhenCancel
            }
        }
    }

    open fun setOnBusy(flag: Boolean) {
        setOnBusy(flag, true)
    }

    /**
     * 延迟展示/隐藏 `LoadingView`
     *
     * *ps:*
     *
     *  1. 当 `needShowLoadingView = true`，不会立即显示 `LoadingView`
     *  1. 当 `needShowLoadingView = false`，会立即隐藏 `LoadingView`，并且取消所有未完成的展示 `LoadingView` 的请求
     *
     * @param needShowLoadingView 为 `true` 的时候，延迟显示 `LoadingView`；为 `false` 的时候，隐藏 `LoadingView`
     */
    open fun setOnBusyDelay(needShowLoadingView: Boolean) {
        setOnBusyDelay(needShowLoadingView, true)
    }

    open fun setOnBusyWithString(flag: Boolean, msg: String?) {
        setOnBusyWithString(flag, msg, true)
    }

    open fun setOnBusy(flag: Boolean, cancelOnBack: Boolean) {
        // A destroyed activity skips both paths; onDestroy has already dismissed and cleared the
        // dialog.
        if (this.isDestroyed) return
        if (flag) {
            if (mBusyDialog == null) {
                val builder = ZZLoadingDialog.Builder(this)
                builder.setCancelOnBack(cancelOnBack)
                // Uses the default loading text; setOnBusyWithString is the way to show custom
                // text.
                builder.message = getText(R.string.lib_basepage_loading_tip).toString()
                builder.setFinishActivityOnBack(true)
                mBusyDialog = builder.build()
            }
            try {
                // When finishing, the dialog is still built and kept but not shown.
                if (!isFinishing) {
                    mBusyDialog!!.show()
                }
            } catch (e: Exception) {
                ZLog.logThrowable("$TAG -> mBusyDialog.show() error", e)
            }
        } else {
            if (mBusyDialog != null) {
                if (mBusyDialog!!.isShowing) {
                    mBusyDialog!!.dismiss()
                }
                mBusyDialog = null
            }
        }
    }

    open fun setOnBusyWithString(flag: Boolean, msg: String?, isCancelable: Boolean) {
        if (flag) {
            // Only the show path checks for destruction; the hide path always dismisses and
            // clears.
            if (this.isDestroyed) return
            if (mBusyDialog == null) {
                val builder = ZZLoadingDialog.Builder(this)
                builder.setCancelOnBack(isCancelable)
                builder.message = msg
                builder.setFinishActivityOnBack(true)
                mBusyDialog = builder.build()
            }
            // The message is set again on every call, so a reused dialog shows the newest text.
            // A destroyed activity shows nothing, and a show error is logged instead of thrown.
            mBusyDialog!!.message = msg
            try {
                mBusyDialog!!.show()
            } catch (e: Exception) {
                ZLog.logThrowable("$TAG -> mBusyDialog.show() error", e)
            }
        } else {
            if (mBusyDialog != null && mBusyDialog!!.isShowing) {
                mBusyDialog!!.dismiss()
            }
            mBusyDialog = null
        }
    }

    open fun setOnBusyDelay(needShowLoadingView: Boolean, delayLoadingView: Boolean) {
        // Both flags go unchanged to the manager; the single-argument overload always passes true
        // for delayLoadingView.
        showBusyDelayManager.setOnBusyDelay(needShowLoadingView, delayLoadingView)
    }

    @Deprecated("")
    open fun startActivityForResult(intent: Intent?, requestCode: Int, animate: Boolean) {
        // Routed through the overridden startActivityForResult so the aspect can still intercept;
        // a null intent throws here.
        startActivityForResult(intent!!, requestCode, null)
        if (!animate) {
            overridePendingTransition(-1, -1)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Returning true drops the launch, so no result arrives for that requestCode.
        val needIntercept = ActivityAspect.interceptStartActivityForResult(
            this,
            intent,
            requestCode,
            options
        )
        if (needIntercept) {
            return
        }
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * 直接调用父类的startActivityForResult，绕过拦截
     */
    open fun startActivityWithoutCheck(intent: Intent?, animate: Boolean, requestCode: Int) {
        // Calls the superclass directly, skipping ActivityAspect.interceptStartActivityForResult.
        super.startActivityForResult(intent!!, requestCode, null)
        if (!animate) {
            overridePendingTransition(-1, -1)
        }
    }

    /**
     * 启动activity的接口（没有动画的）
     */
    @Deprecated("")
    open fun startActivityNoAnim(intent: Intent?) {
        startActivity(intent)
        overridePendingTransition(-1, -1)
    }

    /**
     * 强制软键盘隐藏
     */
    private fun hideZZSoftKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides only when an input method is active and a focused view supplies the window token.
        if (imm.isActive) {
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
        }
    }

    override fun onBackPressed() {
        // On interception the back press is consumed; otherwise exceptions from the framework back
        // handling are printed and swallowed instead of crashing.
        val needIntercept = ActivityAspect.interceptOnBackPressed(this);
        if (needIntercept) {
            return;
        }
        try {
            super.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true marks the key event consumed, so super never sees it; the onKeyUp,
        // onKeyLongPress and onKeyMultiple overrides below do the same.
        val needIntercept = ActivityAspect.interceptOnKeyDown(this, keyCode, event);
        if (needIntercept) {
            return true;
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val needIntercept = ActivityAspect.interceptOnKeyUp(
            this,
            keyCode,
            event
        );
        if (needIntercept) {
            return true;
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        val needIntercept = ActivityAspect.interceptOnKeyLongPress(
            this,
            keyCode,
            event
        );
        if (needIntercept) {
            return true;
        }
        return super.onKeyLongPress(keyCode, event)
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent?): Boolean {
        val needIntercept = ActivityAspect.interceptOnKeyMultiple(
            this, keyCode, repeatCount, event
        );
        if (needIntercept) {
            return true;
        }
        return super.onKeyMultiple(keyCode, repeatCount, event)
    }

    override fun autoAddLegoPageCode(): Boolean {
        return true
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ActivityAspect.dispatchOnActivityResult(
            this, requestCode,
            resultCode, data
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        ActivityAspect.dispatchOnRequestPermissionsResult(
            this, requestCode,
            permissions, grantResults
        )
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onClick(v: View) {
        // Each click routed here is tracked first; the keyboard is hidden only when the clicked
        // view is the root content view.
        AutoTrackClick.autoTrackOnClick(v)
        if (v.id == android.R.id.content) {
            hideZZSoftKeyboard()
        }
    }

    override fun getPageNameCode(): android.util.Pair<String, String> {
            // Looked up by fully qualified class name; a null or empty code yields ("0", "0"),
            // otherwise the pair is (code, createTimestamp modulo 1000000000).
            val code = PageNameCode.getPageCode(this.javaClass.name)
            return if (TextUtils.isEmpty(code)) android.util.Pair("0", "0") else android.util.Pair(
                code,
                (createTimestamp % 1000000000).toString()
            )
        }

    companion object {
        private const val ACTIVITY_TAG_SEPARATOR = "_"
        /**
         * Keys written in onSaveInstanceState and read in onCreate; renaming them stops restored
         * instances from finding their saved tags.
         */
        private const val BUNDLE_KEY_TAG = "UNIQUE_TAG"
        private const val BUNDLE_KEY_ACTIVITY_UNIQUE_ID = "activityUniqueId"

        /**
         * 获取当前顶部activity
         *
         * 不建议使用此方法，仅供旧代码进行兼容处理
         */
        @JvmStatic
        @Deprecated("")
        fun getTopActivity(): FragmentActivity? {
            // The nullable cast lets a null top activity come back as null.
            return UtilExport.APP.getTopActivity() as FragmentActivity?
        }

        @JvmStatic
        fun getActivityUniqueTag(activity: Activity?): String? {
            // A null activity gives a null tag; otherwise the tag is the simple class name, "_"
            // and the hash code.
            return if (activity == null) {
                null
            } else activity.javaClass.simpleName + ACTIVITY_TAG_SEPARATOR + activity.hashCode()
        }

        @JvmStatic
        fun getClassNameFromTag(activityTag: String?): String? {
            if (activityTag == null) {
                return null
            }
            // Splits at the first separator, so "MainActivity_123" gives "MainActivity" and
            // "My_Page_99" gives "My". A tag with no separator, or one that starts with it, comes
            // back whole.
            val index = activityTag.indexOf(ACTIVITY_TAG_SEPARATOR)
            return if (index > 0) activityTag.substring(0, index) else activityTag
        }
    }
}
