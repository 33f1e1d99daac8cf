/*
 * Base dialog fragment that holds an InternalDialogParam and passes the dialog's cancel and
 * dismiss events to the listeners stored in it. Each override first asks PatchProxy whether the
 * patch redirect handles the call, and returns without running its own body if it does. A copy
 * restored from saved state is closed in onCreate, so the listeners only run on an instance built
 * with real params.
 */
package com.ralsavex.module.webview.container.widget

import android.content.DialogInterface
import android.os.Bundle

import androidx.annotation.RestrictTo
import androidx.fragment.app.DialogFragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class InternalBaseDialogFragment(open val dialogParam: InternalDialogParam<*>) :
    DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the fragment manager recreates has empty params, because the listeners cannot
        // be saved, so it is closed.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog),
                this, changeQuickRedirect, false, 8570, arrayOf(
                DialogInterface::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // Super runs first, then the optional listener. A null onCancelListener just skips the
        // callback, and onDismiss handles its listener the same way.
        super.onCancel(dialog)
        dialogParam.onCancelListener?.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog),
                this, changeQuickRedirect, false, 8571, arrayOf(
                DialogInterface::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        super.onDismiss(dialog)
        dialogParam.onDismissListener?.onDismiss(dialog)
    }

    companion object {
        /**
         * Redirect object passed to PatchProxy by every guarded method in this class. It is
         * static, so one value serves all instances.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
