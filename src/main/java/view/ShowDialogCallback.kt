/*
 * Handles a dialog's result by running the base callback and, for a negative position, finishing
 * the fragment's host activity; positions of zero or more get only the base handling.
 */
package view

import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity
import com.ralsavex.uilib.dialog.framework.DialogCallBack
import com.ralsavex.zztong.webview.wrapper.data.WebViewCommonViewModel
import java.util.Objects

class ShowDialogCallback(
    private val viewModel: WebViewCommonViewModel, private val fragment: WebContainerFragment
) : DialogCallBack<Any>() {
    override fun callback(dialogCallBackEntity: DialogCallBackEntity?) {
        // Base handling runs first for every result, including a null one.
        super.callback(dialogCallBackEntity)
        Objects.requireNonNull(viewModel)
        // A negative position means the dialog was dismissed: close the hosting activity without animation
        if (dialogCallBackEntity != null && dialogCallBackEntity.position < 0) {
            // A detached fragment has no activity, so the result is then ignored.
            if (fragment.activity != null) {
                fragment.activity!!.finish()
                fragment.activity!!.overridePendingTransition(0, 0)
            }
        }
    }
}
