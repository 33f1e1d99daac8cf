/*
 * Custom ConstraintLayout that inflates the view_mine_score layout into itself when built and
 * exposes its score name, score and list views through public fields. Every constructor runs the
 * init block, which calls initView, and each step is gated by a PatchProxy check on the shared
 * changeQuickRedirect.
 */
package com.ralsavex.zztong.mvp.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.R

class MineScoreView : ConstraintLayout {
    /**
     * Null until initView fills it, and still null afterwards if the inflated layout lacks the id.
     */
    @JvmField
    var scoreNameView: TextView? = null
    @JvmField
    var scoreView: TextView? = null
    @JvmField
    var scoreListView: RecyclerView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun initView() {
        // If PatchProxy reports the call as supported, the whole body is skipped.
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 12809, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 12810, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            // Passing attachToRoot as true adds the inflated views as children here, so the
            // findViewById calls below can find them.
            LayoutInflater.from(context).inflate(R.layout.view_mine_score, this, true)
            scoreListView = findViewById(R.id.rv_score)
            scoreNameView = findViewById(R.id.tv_score_name)
            scoreView = findViewById(R.id.tv_score)
        }
    }

    /**
     * This block follows the field declarations, so their null initializers run first and don't
     * overwrite the views found here.
     */
    init {
        initView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
