/*
 * Shows a rounded banner whose text comes from the single item of a TopMsg. updateMessage
 * validates the input and hides the view when there is no content. Otherwise it sets the text,
 * notifies the ZpmTrackHelper and installs a new TopBannerClickListener bound to that item. Attach
 * and detach are forwarded to the tracker. initViews runs from every constructor, so contentView
 * is looked up before any update.
 */
package com.ralsavex.zztong.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.banner.TopBannerClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zztong.R
import com.ralsavex.zztong.common.bean.TopMsg
import com.ralsavex.zztong.common.bean.TopMsgItem
import com.ralsavex.zztong.common.ui.RoundRelativeLayout
import com.ralsavex.zztong.zpm.ZpmTrackHelper

@NBSInstrumented
class TopBannerView : RoundRelativeLayout {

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

    @JvmField
    var contentView: TextView? = null
    @JvmField
    val trackHelper = ZpmTrackHelper(this)

    fun setTrackInfo(pageId: String, sectionId: String, sortId: Int, sortName: String?) {
        trackHelper.setName(pageId, sectionId, sortId, sortName)
    }

    fun initViews() {
        // When a Robust patch redirect handles the call, the body below is skipped; each method
        // here has the same guard.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16224, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.view_top_banner, this, true)
        contentView = findViewById(R.id.tv_content)
    }

    fun updateMessage(banners: TopMsg?) {
        if (PatchProxy.proxy(arrayOf<Any?>(banners), this, changeQuickRedirect, false, 16227, arrayOf<Class<*>>(TopMsg::class.java), Void.TYPE).isSupported) {
            return
        }
        // For example, a TopMsg whose item content is "" gives null, and the view is set to GONE.
        val datas = validateBanners(banners)
        if (datas == null) {
            this.visibility = GONE
            return
        }
        this.visibility = VISIBLE
        contentView?.text = datas.content

        //update click listeners
        trackHelper.onContentUpdated()
        // Unlike MainBannerView, the tracker is notified before the listener is replaced. The
        // listener is rebuilt on each update so clicks use the latest item.
        setOnClickListener(null)
        setOnClickListener(TopBannerClickListener(this, datas))
    }

    /**
     * 检测数据是否合法
     */
    private fun validateBanners(banners: TopMsg?): TopMsgItem? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(banners),
            this,
            changeQuickRedirect,
            false,
            16230,
            arrayOf<Class<*>>(
                TopMsg::class.java
            ),
            TopMsgItem::class.java
        )
        // Patched code may return a replacement item, which is then used as is.
        if (result.isSupported) {
            return result.result as TopMsgItem?
        }
        // A null message, a null item, or null or empty content all count as invalid; a string of
        // only spaces still passes.
        return if (banners == null || banners.items == null || banners.items?.content.isNullOrEmpty()) {
            null
        } else {
            banners.items
        }
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16228, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onAttachedToWindow()
        trackHelper.onViewAttached()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16229, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // This view has no flipper, so detaching only informs the tracker.
        trackHelper.onViewDetached()
    }
    /**
     * Static redirect slot read by every patch guard in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
