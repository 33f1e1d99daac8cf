package com.ralsavex.zztong.mvp.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zztong.R

@NBSInstrumented
class MineHeaderView : ConstraintLayout {
    var tvHeaderName: TextView? = null
    var tvAccountName: TextView? = null
    var tvAccountRoleName: TextView? = null
    var ivHeaderImg: ImageView? = null
    var tvAccountType: TextView? = null
    var ivRightArrow: ImageView? = null
    var cslRootSetting: ConstraintLayout? = null

    /**
     * Every constructor inflates the header, so views built from code or XML end up with the same
     * children.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    fun initViews() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 17165, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // A second patch check guards the inflation itself; if that slot is patched, inflation is
        // skipped and the view fields stay null.
        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 17166, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // The inflated root is this view, because attachToRoot is true, so the lookups below
            // search this view's children.
            val inflate = LayoutInflater.from(this.context).inflate(R.layout.view_mine_header, this, true)
            tvHeaderName = inflate.findViewById(R.id.tv_header_name)
            tvAccountName = inflate.findViewById(R.id.tv_account_name)
            tvAccountRoleName = inflate.findViewById(R.id.tv_account_roleName)
            ivHeaderImg = inflate.findViewById(R.id.iv_header_img)
            tvAccountType = inflate.findViewById(R.id.tv_account_type)
            ivRightArrow = inflate.findViewById(R.id.iv_right_arrow)
            cslRootSetting = inflate.findViewById(R.id.csl_root_setting)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
