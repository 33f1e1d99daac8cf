/*
 * Binds ScoreItem rows into item_mine_score views. Because the adapter is typed on Any?, the
 * public convert casts each element and hands it to the private overload. That overload writes
 * name and score into tv_name and tv_score. Both overloads first give the call to PatchProxy and
 * return early when it reports support.
 */
package com.ralsavex.zztong.mvp.mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.mine.bean.ScoreItem

class MineScoreAdapter(data: List<ScoreItem>?) : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_mine_score, data) {


    override fun convert(holder: BaseViewHolder, any: Any?) {
        if (PatchProxy.proxy(arrayOf(holder, any), this, changeQuickRedirect, false, 12705, arrayOf<Class<*>>(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // A non-null element that is not a ScoreItem makes this cast throw; a null element passes
        // through, and both texts are then set to null.
        val scoreItem = any as ScoreItem?
        convert(holder, scoreItem)
    }

    private fun convert(holder: BaseViewHolder, scoreItem: ScoreItem?) {
        if (PatchProxy.proxy(arrayOf(holder, scoreItem), this, changeQuickRedirect, false, 12704, arrayOf<Class<*>>(BaseViewHolder::class.java, ScoreItem::class.java), Void.TYPE).isSupported) {
            return
        }
        val scoreName = holder.getView(R.id.tv_name) as TextView?
        val score = holder.getView(R.id.tv_score) as TextView?
        scoreName?.text = scoreItem?.name
        score?.text = scoreItem?.score
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
