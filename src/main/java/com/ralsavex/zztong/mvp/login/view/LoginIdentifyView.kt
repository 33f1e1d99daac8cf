/*
 * Implements one login identity option as a horizontal-style compound view: an icon, a name and a
 * description. The child layout is inflated into this LinearLayout once, at construction. Callers
 * then fill all three views in one step with setData and an IdentifyBean.
 */
package com.ralsavex.zztong.mvp.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.ralsavex.zztong.R

/**
 * 登录身份选项：图标、身份名称与说明
 */
class LoginIdentifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mIvIcon: ImageView
    private val mTvTitle: TextView
    private val mTvDesc: TextView

    init {
        // Passing this with attachToRoot true makes the inflated children children of this view.
        // requireViewById then throws at construction if the layout lacks any of the three ids,
        // instead of failing later in setData.
        LayoutInflater.from(context).inflate(R.layout.view_login_identify, this, true)
        mIvIcon = requireViewById<ImageView>(R.id.iv_icon)
        mTvTitle = requireViewById<TextView>(R.id.tv_title)
        mTvDesc = requireViewById<TextView>(R.id.tv_desc)
    }

    fun setData(bean: IdentifyBean) {
        mIvIcon.setImageResource(bean.icon)
        mTvTitle.text = bean.title
        mTvDesc.text = bean.desc
    }

    /**
     * icon must be a drawable resource id, because setData hands it straight to setImageResource.
     */
    data class IdentifyBean(@DrawableRes val icon: Int, val title: String, val desc: String)
}
