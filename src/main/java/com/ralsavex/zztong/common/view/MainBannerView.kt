/*
 * Shows a rounded banner with a title and a flipping list of message items, fed by updateMessage.
 * updateMessage filters the input and hides the view when nothing remains. Otherwise it sets the
 * title, pushes the items into a MainBannerAdapter on the ZljViewFlipper, replaces the click
 * listener and tells the ZpmTrackHelper that content changed. Auto-polling of the flipper starts
 * only while the view is attached and stops on detach, and setBannerStatus lets the host pause or
 * resume it. Each constructor runs initViews, so titleView and flipper are looked up before any
 * update.
 */
package com.ralsavex.zztong.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.banner.MainBannerClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zztong.R
import com.ralsavex.zztong.common.adapter.MainBannerAdapter
import com.ralsavex.zztong.common.bean.CommonMsg
import com.ralsavex.zztong.common.bean.CommonMsgItem
import com.ralsavex.zztong.common.ui.RoundRelativeLayout
import com.ralsavex.zztong.common.ui.flipper.ZljViewFlipper
import com.ralsavex.zztong.zpm.ZpmTrackHelper

@NBSInstrumented
class MainBannerView : RoundRelativeLayout {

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
    var titleView: TextView? = null
    @JvmField
    var flipper: ZljViewFlipper? = null
    /**
     * Created by the first setupLabel call and reused afterwards; later updates change its data
     * list in place.
     */
    @JvmField
    var adapter: MainBannerAdapter? = null
    /**
     * Attach, detach and content-update events of this view are forwarded to this helper.
     */
    @JvmField
    val trackHelper = ZpmTrackHelper(this)

    fun setTrackInfo(pageId: String, sectionId: String, sortId: Int, sortName: String?) {
        trackHelper.setName(pageId, sectionId, sortId, sortName)
    }

    private fun setupClickListener(list: List<CommonMsgItem>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(list),
                this,
                changeQuickRedirect,
                false,
                16221,
                arrayOf<Class<*>>(
                    MutableList::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        setOnClickListener(null)
        // The old listener is cleared first, then a new MainBannerClickListener bound to the
        // current item list is installed.
        val clickListener = MainBannerClickListener(this, list)
        setOnClickListener(clickListener)
    }

    fun initViews() {
        // Returns early when a Robust patch redirect handles the call; the same guard opens each
        // method below.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16212, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Attaches the inflated layout to this view, so the ids looked up next come from
        // view_main_banner.
        LayoutInflater.from(context).inflate(R.layout.view_main_banner, this, true)
        titleView = findViewById(R.id.tv_tip)
        flipper = findViewById(R.id.fli_banner)
    }

    fun updateMessage(banners: CommonMsg?) {
        if (PatchProxy.proxy(arrayOf<Any?>(banners), this, changeQuickRedirect, false, 16218, arrayOf<Class<*>>(CommonMsg::class.java), Void.TYPE).isSupported) {
            return
        }
        // For example, items [a, null, b] become [a, b], while items [null] or a null message give
        // null and the banner is hidden.
        val datas = validateBanner(banners)
        if (datas == null) {
            this.visibility = GONE
            return
        }

        visibility = VISIBLE

        setupTitle(datas.title)

        setupLabel(datas.items)

        setupClickListener(datas.items)

        // The tracker is told last, after the title, items and click listener already reflect the
        // new data.
        trackHelper.onContentUpdated()
    }

    /**
     * 验证数据
     */
    private fun validateBanner(banners: CommonMsg?): CommonMsg? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(banners),
            this,
            changeQuickRedirect,
            false,
            16222,
            arrayOf<Class<*>>(
                CommonMsg::class.java
            ),
            CommonMsg::class.java
        )
        if (result.isSupported) {
            return result.result as CommonMsg?
        }
        //item 列表中元素不能为空
        val linkedTmp = ArrayList<CommonMsgItem>()
        // A null message or null item list gives an empty loop and therefore a null result.
        for (item in banners?.items.orEmpty()) {
            if (item != null) linkedTmp.add(item)
        }
        // The title is kept even when null; only whether any non-null items remain decides
        // validity.
        if (linkedTmp.isNotEmpty()) return CommonMsg(banners?.title, linkedTmp)
        return null
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16216, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onAttachedToWindow()
        trackHelper.onViewAttached()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16217, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // Flipping stops when off screen. onAttachedToWindow does not restart it, only a later
        // setupLabel or setBannerStatus(true) does.
        flipper?.stopAutoPoll()
        trackHelper.onViewDetached()
    }

    private fun setupTitle(title: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(title), this, changeQuickRedirect, false, 16219, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        titleView?.text = title ?: ""
    }

    private fun setupLabel(items: List<CommonMsgItem>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(items),
                this,
                changeQuickRedirect,
                false,
                16220,
                arrayOf<Class<*>>(
                    MutableList::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (items == null) return
        if (adapter == null) {
            val newAdapter = MainBannerAdapter(items)
            adapter = newAdapter
            flipper?.setAdapter(newAdapter)
            // A detached view does not start polling here.
            if (isAttachedToWindow) flipper?.startAutoPoll()
        } else {
            adapter?.run {
                // Identity check: if the caller passed the adapter's own list, clearing it first
                // would empty both, so the copy is skipped.
                if (items !== this.data) {
                    this.data.clear()
                    this.data.addAll(items)
                }
                // The refresh runs even when the list is the same object, since its contents may
                // have changed.
                this.notifyDataSetChanged()
                if (isAttachedToWindow) flipper?.startAutoPoll()
            }
        }
    }

    fun setBannerStatus(isRun: Boolean) {
        // The Boolean is passed to the patch proxy as byte 1 or 0.
        if (PatchProxy.proxy(
                arrayOf<Any?>(if (isRun) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                16213,
                arrayOf<Class<*>>(
                    Boolean::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // While detached the call is ignored, and the requested state is not remembered.
        if (isAttachedToWindow) {
            if (isRun) {
                flipper?.startAutoPoll()
            } else {
                flipper?.stopAutoPoll()
            }
        }
    }
    /**
     * Static redirect slot read by every patch guard in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
