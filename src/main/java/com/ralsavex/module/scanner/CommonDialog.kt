/*
 * Shows a one-button dialog whose title, body text and button label come from the constructor.
 * Callers build it through createInstance, which applies the untitled style and the scanner dialog
 * theme. The button hands the dialog itself to the supplied callback, so the caller decides what
 * happens and whether it closes. When the fragment manager rebuilds a showing copy from saved
 * state, onCreate closes that copy at once.
 */
package com.ralsavex.module.scanner

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.RestrictTo
import androidx.fragment.app.DialogFragment

/**
 * 通用Dialog
 * @property title Dialog标题
 * @property content 内容
 * @property buttonTxt 按钮文案
 * @property cancelable 能否被取消
 * @property contentGravity 内容对齐方式
 * @property onButtonClick 按钮点击事件
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CommonDialog(private val title: String, private val content: String, private val buttonTxt: String, private val cancelable: Boolean, private val contentGravity: Int, private val onButtonClick: (CommonDialog) -> Unit) : DialogFragment() {

    /**
     * For the fragment manager only, when it recreates a showing dialog; onCreate closes that
     * copy, because the button callback cannot be saved.
     */
    constructor() : this("", "", "", true, Gravity.START, {})

    companion object {

        const val TAG = "CommonDialog"

        fun createInstance(title: String, content: String, buttonTxt: String, cancelable: Boolean, contentGravity: Int = Gravity.START, onButtonClick: (CommonDialog) -> Unit): CommonDialog {
            val dialog = CommonDialog(title, content, buttonTxt, cancelable, contentGravity, onButtonClick)
            // STYLE_NO_TITLE removes the platform title bar, so the only title on screen is the
            // layout's own title TextView.
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.scanner_base_dialog_theme)
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the instance came from the no-argument constructor, with blank
        // text and a do-nothing callback. dismissAllowingStateLoss closes it even if the activity
        // has already saved its state.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // On a DialogFragment, isCancelable decides whether the back key and outside touches may
        // close the dialog.
        isCancelable = cancelable
        val view = inflater.inflate(R.layout.scanner_common_dialog, container, false)
        view.findViewById<TextView>(R.id.scanner_dialog_title_text)?.let { it ->
            it.text = title
        }
        view.findViewById<TextView>(R.id.scanner_dialog_content_text)?.let { it ->
            it.gravity = contentGravity
            it.text = content
        }
        view.findViewById<TextView>(R.id.scanner_dialog_operate_btn)?.let { it ->
            it.text = buttonTxt
            // The click does not dismiss the dialog; onButtonClick receives this dialog and must
            // call dismiss itself if the dialog should close.
            it.setOnClickListener {
                onButtonClick(this)
            }
        }
        return view

    }
}
