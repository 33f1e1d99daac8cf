/*
 * Builds and updates the title row of the message tab. bindTitles creates one equal-width title
 * per category, shows any unread count, and makes a click select the matching pager position.
 * onPageSelected then marks exactly one title as selected and the rest as deselected. The fragment
 * calls it after each page change.
 */
package com.ralsavex.zztong.mvp.msg.fragment

import com.meituan.robust.ChangeQuickRedirect
import android.graphics.Color
import android.widget.LinearLayout
import app.msg.listeners.MsgNavTabClickListener
import com.ralsavex.zztong.mvp.msg.bean.MsbTab
import com.ralsavex.zztong.mvp.msg.view.HomePagerTitleView

/**
 * 消息页分类标题：每个分类一个标题，未读数跟在名称后，点击切换到对应页面
 */
class MsgFragmentNavigatorItem(private val fragment: MsgFragment, private val tabs: List<MsbTab>) {

    /**
     * Indexes here match the indexes of tabs and the pager positions, because all of them are
     * filled from the same list in the same order.
     */
    private val titleViews = mutableListOf<HomePagerTitleView>()

    fun bindTitles(container: LinearLayout) {
        // Both the container and the list are cleared first, so binding again replaces the titles
        // instead of adding duplicates.
        container.removeAllViews()
        titleViews.clear()
        tabs.forEachIndexed { index, tab ->
            val titleView = HomePagerTitleView(container.context)
            // The unread count arrives as text. Null, non-numeric or non-positive values show the
            // bare name. For example "3" gives "name(3)", while "abc" or "0" gives "name".
            val unread = tab.unreadMsgCount?.toIntOrNull() ?: 0
            titleView.text = if (unread > 0) "${tab.tabName}($unread)" else tab.tabName
            titleView.normalColor = Color.parseColor("#FF888888")
            titleView.selectedColor = Color.parseColor("#FF222222")
            titleView.setOnClickListener(MsgNavTabClickListener(fragment, index))
            // Zero width with a weight of 1 splits the row equally. With four categories, each
            // title takes a quarter of the width.
            container.addView(titleView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            titleViews.add(titleView)
        }
    }

    /**
     * A position outside the list deselects every title. The index and total count are passed on
     * so each title view can style itself.
     */
    fun onPageSelected(position: Int) {
        titleViews.forEachIndexed { index, titleView ->
            if (index == position) {
                titleView.onSelected(index, titleViews.size)
            } else {
                titleView.onDeselected(index, titleViews.size)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
