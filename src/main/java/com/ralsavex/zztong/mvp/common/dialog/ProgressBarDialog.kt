/*
 * Shows a loading dialog with a tip text and an image that spins without end. initViews finds the
 * two views, and setupViews copies message into the text and builds the animator. show starts the
 * spin and dismiss cancels it. message is written to the view only in setupViews, so later changes
 * to it do not appear until that method runs again.
 */
package com.ralsavex.zztong.mvp.common.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.ralsavex.zztong.R

/**
 * Des 全局loading
 */
class ProgressBarDialog @JvmOverloads constructor(context: Context, private val cancelAble: Boolean) : BaseDialog<String>(context, "") {

    private var rotateAnimator: ObjectAnimator? = null
    private var loadingImage: ImageView? = null
    private var tipsText: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_loading_progress
    }

    var message = "正在加载..."

    override fun initViews() {
        loadingImage = findViewById(R.id.iv_loading)
        tipsText = findViewById(R.id.tv_tips)
    }

    override fun setupViews() {
        tipsText?.text = message
        loadingImage?.let {
            // The rotation ends at 359 rather than 360, so the first and last frames differ. One
            // turn takes 2000 ms at constant speed.
            rotateAnimator = ObjectAnimator.ofFloat(it, "rotation", 0f, 359f).apply {
                repeatCount = ObjectAnimator.INFINITE
                duration = 2_000
                interpolator = LinearInterpolator()
            }
        }
    }

    override fun show() {
        super.show()
        // This runs after super.show on every call and applies the flag passed to the constructor.
        setCancelable(cancelAble)
        rotateAnimator?.start()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling stops the endless animator, which would otherwise keep running after the
        // dialog has closed.
        rotateAnimator?.cancel()
    }
}
