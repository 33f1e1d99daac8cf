/*
 * Shows a fixed layout with no data, and closes when its one image is tapped. newInstance passes
 * no arguments, and initData does nothing.
 */
package com.ralsavex.zztong.mvp.mine.fragment

import com.meituan.robust.ChangeQuickRedirect
import android.view.View
import android.widget.ImageView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.common.dialog.BaseDialogFragment

@NBSInstrumented
class CateSourceMaskFragment : BaseDialogFragment() {

    /**
     * Bound in initView, so the click wiring in initListeners must run after it.
     */
    lateinit var btnConfirm: ImageView

    private var layoutId = R.layout.dialog_cate_sorce_mask
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initData() {

    }

    override fun initView(view: View) {
        btnConfirm = view.findViewById(R.id.iv_know)
    }

    override fun initListeners() {
        // A tap only dismisses the dialog; no result or callback reaches the caller.
        btnConfirm.setOnClickListener { dismiss() }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Takes no parameters, because this dialog shows nothing variable.
         */
        fun newInstance(): CateSourceMaskFragment = CateSourceMaskFragment()
    }
}
