/*
 * Builds and shows a common-style dialog with an optional title, optional content, up to two
 * action buttons and a close button. createInstance wraps the params in a fragment and sets the
 * container dialog theme. When the dialog is shown, onCreateView inflates the layout, initView
 * looks up the views and wires their clicks, and initData fills in the text and decides which
 * buttons and dividers stay visible. Clicks go to onClick, which runs the matching listener from
 * the params and may dismiss. Every method first lets PatchProxy take over the call when the patch
 * redirect supports it.
 */
package com.ralsavex.module.webview.container.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RestrictTo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.lib.webcontainer.R
import com.ralsavex.module.zzwebresource.common.utils.ListUtils

/**
 * @功能描述 通用样式的弹窗，包含标题、内容和最多两个按钮
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class InternalCommonDialog : InternalBaseDialogFragment, View.OnClickListener {
    /**
     * Views found in initView. They stay null until onCreateView runs and are read with !!
     * afterwards, so the layout must contain each of these ids.
     */
    private var mTvTitle: TextView? = null
    private var mTvContent: TextView? = null
    private var mTvOperateOne: TextView? = null
    private var mTvOperateTwo: TextView? = null
    private var mIvClose: ImageView? = null
    private var mMiddleDivider: View? = null
    private var mContentBottomLine: View? = null

    /**
     * Root of the inflated layout, set in onCreateView before initView and initData read it.
     */
    private var contentView: View? = null

    /**
     * Reachable only through createInstance, which also applies the dialog style.
     */
    private constructor(dialogParam: InternalDialogParam<*>) : super(dialogParam)

    /**
     * For the fragment manager only, when it recreates a showing dialog; the base class closes
     * that copy.
     */
    constructor() : this(InternalDialogParam.create<Any>())

    /**
     * Returns the param stored by the base class unchanged, so this class and the base class read
     * the same object.
     */
    override val dialogParam: InternalDialogParam<*> get() = super<InternalBaseDialogFragment>.dialogParam

    companion object {
        const val TAG = "CommonDialog"
        /**
         * Redirect passed to PatchProxy by every guarded method here, kept separate from the base
         * class's own field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The only way to build a dialog with params, since that constructor is private; it
         * applies the no-title style with the container dialog theme before showing.
         */
        fun createInstance(dialogParam: InternalDialogParam<*>): InternalCommonDialog {
            val proxy = PatchProxy.proxy(arrayOf<Any>(dialogParam),
                this, changeQuickRedirect, false, 8578, arrayOf(
                InternalDialogParam::class.java), InternalCommonDialog::class.java)
            if (proxy.isSupported) {
                return proxy.result as InternalCommonDialog
            }
            val dialogFragment = InternalCommonDialog(dialogParam)
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.webcontainer_base_dialog_theme)
            return dialogFragment
        }
    }

    private fun initData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8575,
                arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported
        ) {
            return
        }
        initText(mTvTitle, dialogParam.title)
        initText(mTvContent, dialogParam.content)
        // Sizes other than 0, 1 and 2 match no branch, so both buttons stay as the layout defines
        // them.
        val size = ListUtils.getSize(dialogParam.btnText)
        when (size) {
            // No buttons: hide both of them, the divider between them and the line above them.
            0 -> {
                mTvOperateOne!!.visibility = View.GONE
                mTvOperateTwo!!.visibility = View.GONE
                mMiddleDivider!!.visibility = View.GONE
                mContentBottomLine!!.visibility = View.GONE
            }
            // One text: button two is always hidden. For example, ["OK"] shows only button one,
            // labelled OK, with the single-button background and no middle divider. [""] hides
            // both buttons but keeps the line above them.
            1 -> {
                mTvOperateTwo!!.visibility = View.GONE
                if (TextUtils.isEmpty(dialogParam.btnText!![0])) {
                    mTvOperateOne!!.visibility = View.GONE
                    mMiddleDivider!!.visibility = View.GONE
                } else {
                    mTvOperateOne!!.text = dialogParam.btnText!![0]
                    mTvOperateOne!!.setBackgroundResource(R.drawable.webcontainer_dialog_bottom_button_background)
                    mMiddleDivider!!.visibility = View.GONE
                }
            }
            // Two texts: if both are non-empty, both buttons keep their layout background. If one
            // is empty, only the other button stays; it takes the single-button background and
            // loses the divider, so ["", "Cancel"] shows only button two. If both are empty, no
            // branch runs and nothing changes.
            2 -> if (!TextUtils.isEmpty(dialogParam.btnText!![0])
                    && !TextUtils.isEmpty(dialogParam.btnText!![1])) {
                mTvOperateOne!!.text = dialogParam.btnText!![0]
                mTvOperateTwo!!.text = dialogParam.btnText!![1]
            } else if (!TextUtils.isEmpty(dialogParam.btnText!![0])
                && TextUtils.isEmpty(dialogParam.btnText!![1])) {
                mTvOperateOne!!.text = dialogParam.btnText!![0]
                mTvOperateOne!!.setBackgroundResource(R.drawable.webcontainer_dialog_bottom_button_background)
                mMiddleDivider!!.visibility = View.GONE
                mTvOperateTwo!!.visibility = View.GONE
            } else if (TextUtils.isEmpty(dialogParam.btnText!![0])
                && !TextUtils.isEmpty(dialogParam.btnText!![1])) {
                mTvOperateTwo!!.text = dialogParam.btnText!![1]
                mTvOperateTwo!!.setBackgroundResource(R.drawable.webcontainer_dialog_bottom_button_background)
                mMiddleDivider!!.visibility = View.GONE
                mTvOperateOne!!.visibility = View.GONE
            }
        }
    }

    /**
     * A null view is ignored. Null or empty text hides the view; any other text is set and the
     * view is made visible, so a view hidden earlier can show again.
     */
    private fun initText(textView: TextView?, text: CharSequence?) {
        if (PatchProxy.proxy(arrayOf<Any?>(textView, text), this, changeQuickRedirect, false, 8574,
                arrayOf(TextView::class.java, CharSequence::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        if (textView == null) {
            return
        }
        if (TextUtils.isEmpty(text)) {
            textView.visibility = View.GONE
        } else {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Must run after contentView is inflated, because the !! calls fail if contentView is null or
     * any id is missing. The close button starts hidden here.
     */
    private fun initView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8573,
                arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported
        ) {
            return
        }
        contentView?.let { view ->
            mTvTitle = view.findViewById(R.id.webcontainer_dialog_title_text)
            mTvContent = view.findViewById(R.id.webcontainer_dialog_content_text)
            mTvOperateOne = view.findViewById(R.id.webcontainer_dialog_operate_one_btn)
            mTvOperateTwo = view.findViewById(R.id.webcontainer_dialog_operate_two_btn)
            mIvClose = view.findViewById(R.id.webcontainer_dialog_close_btn)
            mMiddleDivider = view.findViewById(R.id.webcontainer_dialog_btn_middle_divider)
            mContentBottomLine = view.findViewById<View>(R.id.webcontainer_dialog_part_line)
        }
        mTvOperateOne!!.setOnClickListener(this)
        mTvOperateTwo!!.setOnClickListener(this)
        mIvClose!!.setOnClickListener(this)
        mIvClose!!.visibility = View.GONE
    }

    /**
     * A listener that throws is caught and printed, so the dismiss that follows still runs. The
     * two action buttons dismiss only when closeDialogAfterClickButton is set, but the close
     * button always dismisses. Clicks from other views, or from a null view, do nothing.
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 8576,
                arrayOf(View::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        when (v?.id) {
            R.id.webcontainer_dialog_operate_one_btn -> {
                try {
                    dialogParam.onLeftButtonClickListener?.onClick()
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                if (dialogParam.closeDialogAfterClickButton) {
                    dismissAllowingStateLoss()
                }
            }
            R.id.webcontainer_dialog_operate_two_btn -> {
                try {
                    dialogParam.onRightButtonClickListener?.onClick()
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                if (dialogParam.closeDialogAfterClickButton) {
                    dismissAllowingStateLoss()
                }
            }
            R.id.webcontainer_dialog_close_btn -> {
                try {
                    dialogParam.onCloseButtonClickListener?.onClick()
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                dismissAllowingStateLoss()
            }
            else -> {}
        }
    }

    /**
     * Order matters here: initView must find the views before initData writes into them, and both
     * need contentView to be set first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState),
            this, changeQuickRedirect, false, 8572, arrayOf(
            LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java),
            View::class.java)
        if (proxy.isSupported) {
            return proxy.result as View
        }
        contentView = inflater.inflate(R.layout.webcontainer_dialog_common, container, false)
        initView()
        initData()
        return contentView!!
    }

    /**
     * The state check runs after the patch redirect has its chance and before super.show, so a
     * blocked call only writes a log and never adds the fragment.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(manager, tag), this, changeQuickRedirect, false, 8577,
                arrayOf(FragmentManager::class.java, String::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // 在已销毁或已保存状态的 FragmentManager 上 show 会抛出 IllegalStateException，此时只记录日志
        if (manager.isDestroyed || manager.isStateSaved) {
            // Logs both flags, so the log shows which condition blocked the show.
            ZLog.printLog(30, "CommonDialog.show() FragmentManager has been " +
                    "manager.isDestroyed:" + manager.isDestroyed + " ,manager.isStateSaved:"
                    + manager.isStateSaved)
            return
        }
        super.show(manager, tag)
    }
}
