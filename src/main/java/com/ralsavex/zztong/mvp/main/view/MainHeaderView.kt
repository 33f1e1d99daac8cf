/*
 * Shows the merchant header on the main page: avatar, nickname, account type, account name and
 * role, plus an optional tool entry made of an icon and a label. Every constructor calls
 * initViews, which inflates the layout and looks up the child views, so the lateinit fields are
 * set before bind runs. bind copies a HeaderInfoBean into those views and attaches click listeners
 * that receive the bean and this view. The tracking helper starts when the view joins a window and
 * ends when it leaves.
 */
package com.ralsavex.zztong.mvp.main.view

import app.mvp.main.click.HeaderJumpClickListener
import app.mvp.main.click.HeaderWorkbenchClickListener
import com.meituan.robust.ChangeQuickRedirect
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean
import com.ralsavex.zztong.zpm.ZpmTrackHelper

/**
 * 头部视图
 */
@NBSInstrumented
class MainHeaderView : ConstraintLayout {

    var headerImage: ImageView? = null
    var headerName: TextView? = null
    var accountType: TextView? = null
    var accountName: TextView? = null
    var accountRoleName: TextView? = null
    var qrcodeIcon: ImageView? = null
    var qrcodeText: TextView? = null
    lateinit var rightArrow: ImageView
    lateinit var settingRootLayout: ConstraintLayout
    /**
     * Built in a property initializer, which runs before any constructor body, so it already
     * exists when initViews and the window callbacks run.
     */
    val zpmTrackHelper = ZpmTrackHelper(this).apply { setName("W6640", "101", 0, "动态认证码") }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initViews()
    }

    fun initViews(){
        LayoutInflater.from(context).inflate(R.layout.view_main_header, this, true)
        headerName = findViewById(R.id.tv_header_name)
        accountName = findViewById(R.id.tv_account_name)
        accountRoleName = findViewById(R.id.tv_account_roleName)
        accountType = findViewById(R.id.tv_account_type)
        headerImage = findViewById(R.id.iv_header_img)
        qrcodeIcon = findViewById(R.id.iv_qrcode_icon)
        qrcodeText = findViewById(R.id.tv_qrcode)
        rightArrow = findViewById(R.id.iv_right_arrow)
        settingRootLayout = findViewById(R.id.csl_root_setting)
    }


    /**
     * 填充商户信息：头像、名称、账号类型与角色；整块点击打开商户页，工具入口打开其页面
     */
    fun bind(data: HeaderInfoBean) {
        // A null or empty portrait skips loading, so the image keeps whatever it showed before.
        headerImage?.let { if (!data.portrait.isNullOrEmpty()) ImageLoaderV4.getInstance().displayAllTypeImage(context, data.portrait, it) }
        headerName?.text = data.nickname
        accountType?.text = data.accountType
        accountName?.text = data.accountName
        accountRoleName?.text = data.roleName
        val tool = data.workbenchTool
        // A missing tool hides both the icon and the label. When a tool is present, both are shown
        // and its name fills the label.
        qrcodeIcon?.visibility = if (tool == null) GONE else VISIBLE
        qrcodeText?.visibility = if (tool == null) GONE else VISIBLE
        qrcodeText?.text = tool?.toolName
        // The icon is loaded only when the tool has a non-empty icon URL. Otherwise the icon view
        // keeps its previous image.
        tool?.toolIcon?.takeIf { it.isNotEmpty() }?.let { url -> qrcodeIcon?.let { ImageLoaderV4.getInstance().displayAllTypeImage(context, url, it) } }
        // New listeners are made on each bind and replace the earlier ones, so a click always
        // carries the latest bean.
        qrcodeIcon?.setOnClickListener(HeaderWorkbenchClickListener(data, this))
        qrcodeText?.setOnClickListener(HeaderWorkbenchClickListener(data, this))
        settingRootLayout.setOnClickListener(HeaderJumpClickListener(this, data))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        zpmTrackHelper.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        zpmTrackHelper.end()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
