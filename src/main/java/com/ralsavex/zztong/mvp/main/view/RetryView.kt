/*
 * Shows a fallback header with a retry image. Every constructor calls initViews, which inflates
 * the layout, looks up the views, and wires the retry click and the settings long click once, each
 * listener receiving this view. setState then chooses which header parts are visible and stores
 * the retry listener on the view.
 */
package com.ralsavex.zztong.mvp.main.view

import com.meituan.robust.ChangeQuickRedirect
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.mvp.main.click.RetryLongClickListener
import app.mvp.main.click.RetryMineClickListener
import app.mvp.main.click.RetryRequestClickListener
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.main.interfaces.OnRequestRetryListener

/**
 * 重试头部视图
 */
@NBSInstrumented
class RetryView : ConstraintLayout {

    var headerImage: ImageView? = null
    var headerName: TextView? = null
    var settingIcon: ImageView? = null
    var retryImage: ImageView? = null

    /**
     * setState sets this on every call, including with null, so it always holds the listener from
     * the latest call.
     */
    var retryListener: OnRequestRetryListener? = null

    constructor(context: Context) : super(context){
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        initViews()
    }

    /**
     * type 1,只展示用户信息 2,用户信息以及设置图标 3,全部隐藏
     */
    fun setState(type: Int, listener: OnRequestRetryListener?) {
        retryListener = listener
        // Values other than 1, 2 and 3 change no visibility. No state ever hides the retry image.
        when (type) {
            1 -> {
                headerImage?.visibility = View.VISIBLE
                headerName?.visibility = View.VISIBLE
                settingIcon?.visibility = View.GONE
            }
            2 -> {
                headerImage?.visibility = View.VISIBLE
                headerName?.visibility = View.VISIBLE
                settingIcon?.visibility = View.VISIBLE
                // Only state 2 sets a click listener. After a switch to state 1 or 3, the listener
                // stays on the icon, which is then gone.
                settingIcon?.setOnClickListener(RetryMineClickListener(this))
            }
            3 -> {
                headerImage?.visibility = View.GONE
                headerName?.visibility = View.GONE
                settingIcon?.visibility = View.GONE
            }
        }
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_retry, this, true)
        headerImage = findViewById(R.id.iv_header_img)
        headerName = findViewById(R.id.tv_header_name)
        settingIcon = findViewById(R.id.iv_setting_icon)
        retryImage = findViewById(R.id.iv_retry_img)
        retryImage?.setOnClickListener(RetryRequestClickListener(this))
        settingIcon?.setOnLongClickListener(RetryLongClickListener(this))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
