/*
 * Provides a rounded banner layout whose flipper can be started and stopped from outside. Every
 * constructor runs initView, which calls setupViews to inflate the banner layout into this view,
 * keep its tip text and flipper, and empty the flipper. setBannerStatus then turns the flipper's
 * automatic polling on or off.
 */
package com.ralsavex.zztong.mvp.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zztong.R
import com.ralsavex.zztong.common.ui.RoundRelativeLayout
import com.ralsavex.zztong.common.ui.flipper.ZljViewFlipper
import com.ralsavex.zztong.mvp.main.adapter.MainBannerAdapter

@NBSInstrumented
class MainBannerView : RoundRelativeLayout {

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var tipText: TextView? = null
    private var bannerFlipper: ZljViewFlipper? = null
    private var bannerAdapter: MainBannerAdapter? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // When the redirect reports the call as supported, the patched code has handled it and the
        // local body is skipped; each method here opens with the same guard.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 12659, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        setupViews()
    }

    private fun setupViews() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 12660, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // attachToRoot is true, so the inflated children join this layout directly and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_main_banner, this, true)
        tipText = findViewById(R.id.tv_tip)
        bannerFlipper = findViewById(R.id.fli_banner)
        // The flipper starts with no children, whatever the layout file put in it.
        bannerFlipper?.removeAllViews()
    }

    fun setBannerStatus(isStart: Boolean) {
        // The flag goes into the redirect's argument array as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>((if (isStart) 1 else 0).toByte()), this, changeQuickRedirect, false, 12661, arrayOf(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }

        if (isStart) {
            bannerFlipper?.startAutoPoll()
        } else {
            bannerFlipper?.stopAutoPoll()
        }
    }
}
