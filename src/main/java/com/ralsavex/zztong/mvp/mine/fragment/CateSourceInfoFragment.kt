/*
 * Shows a dialog with a text that is passed in when the dialog is created, and a button that
 * closes it. newInstance stores the text in the arguments, and initData copies it into tvContent,
 * which initView must already have bound.
 */
package com.ralsavex.zztong.mvp.mine.fragment

import com.meituan.robust.ChangeQuickRedirect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.common.dialog.BaseDialogFragment

@NBSInstrumented
class CateSourceInfoFragment : BaseDialogFragment() {

    lateinit var tvKnow: TextView

    lateinit var tvContent: TextView

    private var layoutId = R.layout.dialog_cate_sorce_info

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initData() {
        // If the dialog was created without newInstance, arguments is null and the text is set to
        // null.
        tvContent.text = arguments?.getString("content")
    }

    override fun initView(view: View) {
        tvKnow = view.findViewById(R.id.tv_know)
        tvContent = view.findViewById(R.id.tv_content)
    }

    override fun initListeners() {
        tvKnow.setOnClickListener { dismiss() }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The "content" key must match the key that initData reads.
         */
        fun newInstance(content: String): CateSourceInfoFragment {
            return CateSourceInfoFragment().apply {
                arguments = Bundle().apply { putString("content", content) }
            }
        }
    }
}
