/*
 * Feeds the ViewPager2 one page per TabModel, in list order, with each page's fragment taken from
 * that tab.
 */
package com.ralsavex.module.media.store.picker.business

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Description:资源选择器时的viewpager适配器
 */
class MediaStorePagerAdapter(
    activity: FragmentActivity,
    private val tabList: List<TabModel>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return tabList.size
    }

    override fun createFragment(position: Int): Fragment {
        // The fragment comes from the TabModel itself through ensureFragment.
        return tabList[position].ensureFragment()
    }
}
