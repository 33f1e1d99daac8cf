/*
 * Fragment base class that turns every lifecycle callback into a dispatch object for
 * FragmentAspect, always after the framework callback has run. It asks FragmentAspect before each
 * activity start and skips the start when an intercept takes it. It also holds per-page state: an
 * ICancellable that is recreated in onCreate when an earlier onDestroy cancelled it, and one busy
 * dialog over the host activity that setOnBusy builds lazily and drops when hidden or in
 * onDestroy.
 */
package com.ralsavex.base.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.base.page.aspect.FragmentAspect
import com.ralsavex.base.page.aspect.InterceptStartActivityAction
import com.ralsavex.base.page.aspect.InterceptStartActivityForResultAction
import com.ralsavex.base.page.aspect.OnAttachDispatch
import com.ralsavex.base.page.aspect.OnCreateDispatch
import com.ralsavex.base.page.aspect.OnDestroyDispatch
import com.ralsavex.base.page.aspect.OnDestroyViewDispatch
import com.ralsavex.base.page.aspect.OnDetachDispatch
import com.ralsavex.base.page.aspect.OnHiddenChangedDispatch
import com.ralsavex.base.page.aspect.OnPauseDispatch
import com.ralsavex.base.page.aspect.OnResumeDispatch
import com.ralsavex.base.page.aspect.OnStartDispatch
import com.ralsavex.base.page.aspect.OnStopDispatch
import com.ralsavex.base.page.aspect.OnViewCreatedDispatch
import com.ralsavex.base.page.aspect.SetUserVisibleHintDispatch
import com.ralsavex.netcontroller.interfaces.ICancellable

/**
 * The fragment beside BaseActivity: its lifecycle goes to [FragmentAspect], its starts pass the
 * fragment intercepts, and it shows a busy dialog over its activity the way BaseActivity does.
 */
open class BaseFragment : Fragment() {

    @JvmField
    var TAG: String? = javaClass.simpleName

    /** Cancelled in onDestroy, so requests tied to this page stop with it. */
    var cancellable: ICancellable = ICancellable.Builder().newCancellable(false, javaClass.name)
        private set

    /**
     * Null when no dialog exists; after a hide it is rebuilt on the next show, taking that call's
     * message and cancel setting.
     */
    private var mBusyDialog: ZZLoadingDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentAspect.dispatchEvent(OnAttachDispatch(this, context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // If an earlier onDestroy cancelled it and this instance is created again, a fresh one
        // replaces it before super.onCreate, so new requests are not tied to a cancelled one.
        if (cancellable.isCancel) {
            cancellable = ICancellable.Builder().newCancellable(false, javaClass.name)
        }
        super.onCreate(savedInstanceState)
        FragmentAspect.dispatchEvent(OnCreateDispatch(this, savedInstanceState))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentAspect.dispatchEvent(OnViewCreatedDispatch(this, view, savedInstanceState))
    }

    override fun onStart() {
        super.onStart()
        FragmentAspect.dispatchEvent(OnStartDispatch(this))
    }

    override fun onResume() {
        super.onResume()
        // Only onResume writes a lifecycle log line, with TAG naming the fragment.
        ZLog.printLogFormat(20, "FragmentLifeCycle: %s onResume", TAG)
        FragmentAspect.dispatchEvent(OnResumeDispatch(this))
    }

    override fun onPause() {
        super.onPause()
        FragmentAspect.dispatchEvent(OnPauseDispatch(this))
    }

    override fun onStop() {
        super.onStop()
        FragmentAspect.dispatchEvent(OnStopDispatch(this))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentAspect.dispatchEvent(OnHiddenChangedDispatch(this, hidden))
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentAspect.dispatchEvent(SetUserVisibleHintDispatch(this, isVisibleToUser))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FragmentAspect.dispatchEvent(OnDestroyViewDispatch(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests are cancelled and the busy dialog is dismissed before OnDestroyDispatch goes
        // out, so its observers see both already done.
        cancellable.cancel()
        setOnBusy(false)
        FragmentAspect.dispatchEvent(OnDestroyDispatch(this))
    }

    override fun onDetach() {
        super.onDetach()
        FragmentAspect.dispatchEvent(OnDetachDispatch(this))
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        // True means an intercept took the start over, and the framework start is skipped.
        if (FragmentAspect.dispatchIntercept(InterceptStartActivityAction(this, intent, options))) {
            return
        }
        super.startActivity(intent, options)
    }

    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Same check as startActivity, with the request code carried in the action.
        if (FragmentAspect.dispatchIntercept(
                InterceptStartActivityForResultAction(this, intent, requestCode, options)
            )
        ) {
            return
        }
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Starts without asking the intercepts, for a start that a check held back and now lets go.
     */
    @Suppress("DEPRECATION")
    open fun startActivityWithoutCheck(intent: Intent, requestCode: Int) {
        // super skips this class's startActivityForResult override and any subclass one, so no
        // intercept runs; options are null.
        super.startActivityForResult(intent, requestCode, null)
    }

    /**
     * Called by the host on back; true means the fragment handled it.
     */
    open fun onBackPressedDispatch(): Boolean = false

    open fun setOnBusy(flag: Boolean) {
        setOnBusy(flag, true)
    }

    /**
     * Shows or hides the busy dialog; cancelOnBack applies when the dialog is built, and hiding
     * drops it.
     */
    open fun setOnBusy(flag: Boolean, cancelOnBack: Boolean) {
        // A null message makes a new dialog use the default loading tip and leaves an existing
        // dialog's text alone.
        setOnBusyWithString(flag, null, cancelOnBack)
    }

    open fun setOnBusyWithString(flag: Boolean, msg: String?, isCancelable: Boolean) {
        if (flag) {
            val context = activity ?: return
            // With no activity or a finishing one, nothing is shown and no dialog is built.
            if (context.isFinishing) return
            // An existing dialog keeps the cancel setting it was built with: setOnBusy(true,
            // false) followed by setOnBusy(true, true) still gives a dialog built with
            // setCancelOnBack(false).
            if (mBusyDialog == null) {
                val builder = ZZLoadingDialog.Builder(context)
                builder.setCancelOnBack(isCancelable)
                builder.message = msg ?: getString(R.string.lib_basepage_loading_tip)
                mBusyDialog = builder.build()
            } else if (msg != null) {
                mBusyDialog!!.setMessage(msg)
            }
            // A failing show is logged with TAG and swallowed instead of reaching the caller, and
            // mBusyDialog stays set.
            try {
                mBusyDialog!!.show()
            } catch (e: Exception) {
                ZLog.logThrowable("$TAG -> mBusyDialog.show() error", e)
            }
        } else {
            // The dialog is dismissed only if it is showing, but the reference is dropped either
            // way, so hiding twice or before any show does nothing more.
            if (mBusyDialog?.isShowing == true) {
                mBusyDialog!!.dismiss()
            }
            mBusyDialog = null
        }
    }
}
