/*
 * Custom ConstraintLayout that inflates a category-score layout and lists a CategorySourceBean's
 * per-category scores in a RecyclerView. The init block wires views first and then click
 * listeners, and updateScore later stores the bean and replaces the list adapter; all three click
 * listeners receive this view.
 */
package com.ralsavex.zztong.mvp.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mine.view.click.CategoryRatingItemClickListener
import mine.view.click.CategoryScoreClickListener
import mine.view.click.CategoryScoreDetailClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.mine.adapter.CategoryRatingAdapter
import com.ralsavex.zztong.mvp.mine.bean.CategorySourceBean

@NBSInstrumented
class CategoryScoreView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    lateinit var mTvScore: TextView
    lateinit var mIvInfo: ImageView
    lateinit var rvScore: RecyclerView
    // Last bean passed to updateScore; null until the first call.
    var categorySource: CategorySourceBean? = null

    private fun initListener() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17159, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        mTvScore.setOnClickListener(CategoryScoreDetailClickListener(this))
        mIvInfo.setOnClickListener(CategoryScoreClickListener(this))
    }

    /**
     * 展示各品类评分：只有一个品类时用单项样式，点击某项打开其评分详情
     */
    fun updateScore(bean: CategorySourceBean) {
        categorySource = bean
        // A null detail list becomes an empty one, giving an empty adapter; toMutableList copies
        // the list but not its items, so the itemTpeView writes below land on the bean's own
        // detail objects.
        val details = bean.cateScoreDetails?.toMutableList() ?: mutableListOf()
        // A single item gets type 1, otherwise every item gets type 2: three details all become 2.
        details.forEach { it.itemTpeView = if (details.size == 1) 1 else 2 }
        val adapter = CategoryRatingAdapter(details)
        adapter.setOnItemClickListener(CategoryRatingItemClickListener(adapter, this))
        // A fresh layout manager and adapter are built on every call, so a repeated update fully
        // replaces the previous list.
        rvScore.layoutManager = LinearLayoutManager(context)
        rvScore.adapter = adapter
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // initView must run before initListener, since the listener setup reads the lateinit views it
    // assigns and would throw if they were still unset.
    init {
        initView()
        initListener()
    }

    private fun initView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17158, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.view_mine_category_score, this, true)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_score)
        this.rvScore = recyclerView
        val textView = findViewById<TextView>(R.id.tv_score_name)
        mTvScore = findViewById<TextView>(R.id.tv_score)
        mIvInfo = findViewById(R.id.iv_info)
    }
}
