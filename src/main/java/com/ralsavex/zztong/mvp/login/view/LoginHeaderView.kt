/*
 * A vertical LinearLayout that inflates view_login_header into itself and keeps its title
 * TextView. setData only replaces that title. The TextView is looked up in init right after
 * inflation, so it exists from construction and setData can be called at any point afterwards.
 */
package com.ralsavex.zztong.mvp.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsavex.zztong.R

/**
 * 登录页头部：应用标识与页面标题
 */
class LoginHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mTvTitle: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_login_header, this, true)
        mTvTitle = requireViewById<TextView>(R.id.tv_title)
    }

    fun setData(title: String) {
        mTvTitle.text = title
    }
}
