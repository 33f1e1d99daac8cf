/*
 * Two-button business dialog configured through public properties that setupViews copies onto the
 * views once, so later property changes do not refresh them.
 */
package com.ralsavex.zztong.common.dialog

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.common.dialog.BaseDialog

/**
 * 业务通用弹窗：标题、内容、取消与确认两个按钮
 */
class ZzBusinessDialog(context: Context, pageName: String) : BaseDialog<String>(context, pageName) {

    var title: String? = null
    var contentText: String? = null
    var spannableContent: SpannableString? = null
    var contentVisible = true
    var contentHeight = 0
    var confirmText: String? = null
    var cancelText: String? = null
    var callback: ICallback? = null

    /**
     * Public so callers can reach the content view, but usable only after initViews has run.
     */
    lateinit var contentView: TextView
    private lateinit var titleView: TextView
    private lateinit var cancelView: TextView
    private lateinit var confirmView: TextView

    override fun getLayoutId(): Int = R.layout.dialog_zz_business

    override fun initViews() {
        titleView = requireViewById<TextView>(R.id.tv_title)
        contentView = requireViewById<TextView>(R.id.tv_content)
        cancelView = requireViewById<TextView>(R.id.tv_cancel)
        confirmView = requireViewById<TextView>(R.id.tv_confirm)
    }

    /**
     * Reads the views bound in initViews, so it must run after that method.
     */
    override fun setupViews() {
        titleView.text = title
        // Styled content takes priority over plain text when both are set.
        contentView.text = spannableContent ?: contentText
        contentView.visibility = if (contentVisible) View.VISIBLE else View.GONE
        // A zero or negative height keeps the layout's own minimum height.
        if (contentHeight > 0) {
            contentView.minHeight = contentHeight
        }
        cancelView.text = cancelText
        confirmView.text = confirmText
        cancelView.setOnClickListener {
            // Each button closes the dialog first and then reports its action constant: 0 for
            // cancel, 1 for confirm.
            dismiss()
            callback?.onCancel(ACTION_CANCEL)
        }
        confirmView.setOnClickListener {
            dismiss()
            callback?.onConfirm(ACTION_CONFIRM)
        }
    }

    interface ICallback {
        fun onConfirm(action: Int)
        fun onCancel(action: Int)
    }

    companion object {
        const val ACTION_CANCEL = 0
        const val ACTION_CONFIRM = 1
    }
}
