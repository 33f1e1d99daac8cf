/*
 * Lottie placeholder layout that adds a network image and a jump button to the base layout's
 * states. bindView finds both views and routes button clicks to the callback. showState hides
 * both, lets the base class show the state, and resets the image layout's top margin outside
 * SUCCESS; in ERROR with showErrorButton set, it also shows the button.
 */
package com.ralsavex.uilib.zzplaceholder

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.meituan.robust.ChangeQuickRedirect
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.uilib.common.CommonStyleButton
import com.ralsavex.uilib.image.ZZSimpleDraweeView

@NBSInstrumented
class NetAndBtnLottiePlaceHolderLayout : LottiePlaceHolderLayout {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both stay null until bindView finds them in the inflated layout.
     */
    var sdvNetImg: ZZSimpleDraweeView? = null
    var btnJump: CommonStyleButton? = null

    /**
     * ERROR 状态下是否用 vo 的 errorButtonText 作按钮文案
     */
    var showErrorButton: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    override fun getLayoutId(): Int =
        R.layout.layout_place_holder_lottie_net_btn

    override fun showState(state: IPlaceHolderLayout.State?) {
        // Hidden first so neither stays visible from a previous state.
        sdvNetImg?.visibility = View.GONE
        btnJump?.visibility = View.GONE
        super.showState(state)
        if (state != IPlaceHolderLayout.State.SUCCESS && rootView != null) {
            val imageLayoutView = imageLayout
            if (imageLayoutView != null) {
                val layoutParams = imageLayoutView.layoutParams as ConstraintLayout.LayoutParams
                // This is set after super.showState, so the zero wins over anything the base call
                // set.
                layoutParams.topMargin = 0
                imageLayoutView.layoutParams = layoutParams
            }
        }
        if (state == IPlaceHolderLayout.State.ERROR && showErrorButton) {
            btnJump?.visibility = View.VISIBLE
            // The button text changes only for a NetAndBtnLottiePlaceHolderVo with a non-empty
            // errorButtonText; otherwise the layout's own text stays.
            placeHolderVo.let {
                if (it is NetAndBtnLottiePlaceHolderVo) {
                    val errBtnText = it.errorButtonText
                    if (!errBtnText.isNullOrEmpty()) {
                        btnJump!!.text = it.errorButtonText
                    }
                }
            }
        }

    }

    override fun bindView(view: View?) {
        super.bindView(view)
        if (view != null) {
            sdvNetImg = view.findViewById(R.id.sdv_net_img)
            btnJump = view.findViewById<CommonStyleButton>(R.id.btn_jump).apply {
                // 按钮点击时回调给 NetAndBtnPlaceHolderCallback
                setOnClickListener { btnView ->
                    (placeHolderCallback as? NetAndBtnPlaceHolderCallback)?.onStateChanged(btnView, currentState)
                }
            }
        }
    }
}
