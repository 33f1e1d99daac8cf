/*
 * Merchant header block for the mine page: every constructor inflates the same layout and caches
 * its child views in nullable fields, and updateMine later fills them from a HeaderInfoBean and
 * attaches click listeners. A field stays null if its id is missing from the layout, and every use
 * goes through a safe call, so such a view is simply skipped.
 */
package com.ralsavex.zztong.mvp.mine.view

import android.content.Context
import mine.view.click.MineHeaderMineClickListener
import mine.view.click.MineHeaderRouteClickListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean

@NBSInstrumented
class MineHeaderView : ConstraintLayout {
    var tvHeaderName: TextView? = null
    var tvAccountName: TextView? = null
    var tvAccountRoleName: TextView? = null
    var ivHeaderImg: ImageView? = null
    var tvAccountType: TextView? = null
    var ivRightArrow: ImageView? = null
    var cslRootSetting: ConstraintLayout? = null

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
        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 17166, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // With attachToRoot set, inflate returns this view itself, so the lookups below search
            // this view's own tree.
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

    /**
     * 填充商户信息；整块点击进入设置，头像点击打开商户页
     */
    fun updateMine(data: HeaderInfoBean) {
        // The image is only loaded for a non-empty portrait; otherwise the view keeps whatever
        // image it already shows.
        ivHeaderImg?.let { if (!data.portrait.isNullOrEmpty()) ImageLoaderV4.getInstance().displayAllTypeImage(context, data.portrait, it) }
        // Text fields are assigned even when the bean value is null.
        tvHeaderName?.text = data.nickname
        tvAccountType?.text = data.accountType
        tvAccountName?.text = data.accountName
        tvAccountRoleName?.text = data.roleName
        cslRootSetting?.setOnClickListener(MineHeaderMineClickListener(this))
        // The avatar listener is attached only for a non-empty jumpUrl, and nothing is cleared
        // otherwise, so a listener from an earlier call stays in place.
        data.jumpUrl?.takeIf { it.isNotEmpty() }?.let { ivHeaderImg?.setOnClickListener(MineHeaderRouteClickListener(this, it)) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
