/*
 * Keeps an in-memory stack of opened pages, where the last entry is the current page and the one
 * before it is the previous page. openPage pushes a new entry or moves a reopened one to the end,
 * keyed by the owner's hash code plus the page id, then notifies listeners. updateLastPageParams
 * fills fields on the last entry and records which Source set each one.
 */
package com.ralsavex.zpm.manager

import android.app.Activity
import androidx.fragment.app.Fragment
import java.util.LinkedList

object PageInfoManager {
    data class PageInfo(
        var pageId: String?,
        var subpageID: String? = null,
        var sortId: String? = "0",
        var sectionId: String? = null,
        var pagequery: String? = null,
        var isFirstOpen: Boolean = true,
        val timestamp: Long = System.currentTimeMillis(),
        var isH5: Boolean = false,
        var pageInstanceCode: String? = null,
    ) {
        /**
         * Declared in the body, so it is left out of the data class equals, hashCode and copy.
         */
        val params = mutableMapOf<String, Source>()

        enum class Source {
            JS, INTENT, NATIVE;
        }
    }

    private val pageList = LinkedList<PageInfo>()
    /**
     * Every key ever opened; removePageInfo does not clear it, so reopening that page later counts
     * as not first-open.
     */
    private val pageKeys = mutableSetOf<String>()
    private val listeners = mutableListOf<OnPageChangedListener>()

    val currentPageInfo: PageInfo?
        get() = pageList.lastOrNull()

    val previousPageInfo: PageInfo?
        get() = if (pageList.size >= 2) {
            pageList[pageList.size - 2]
        } else {
            null
        }

    fun openPage(pageId: String, isH5: Boolean, activity: Any) {
        // Owner hash 12345 and page id "home" give the key "12345home", which is stored as
        // pageInstanceCode.
        val key = activity.hashCode().toString() + pageId
        val isFirstOpen = !pageKeys.contains(key)
        val existingPageIndex = pageList.indexOfLast { it.pageInstanceCode == key }
        // A reopened instance is moved to the end rather than added twice.
        if (existingPageIndex != -1) {
            val info = pageList.removeAt(existingPageIndex)
            pageList.add(info)
        } else {
            pageList.add(
                PageInfo(
                    pageId = pageId,
                    isFirstOpen = isFirstOpen,
                    isH5 = isH5,
                    pageInstanceCode = key
                )
            )
            pageKeys.add(key)
        }
        // On a repeat visit to a native page, the page beneath loses its sortId and sectionId, and
        // the last entry is marked not first-open.
        if (!isFirstOpen && pageList.size >= 2 && !isH5) {
            pageList[pageList.size - 2].apply {
                sortId = null
                sectionId = null
            }
            pageList[pageList.size - 1].apply {
                this.isFirstOpen = false
            }
        }
        notifyPageChanged(getActivityFromAny(activity))
    }

    fun removePageInfo(pageInstanceCode: String) {
        pageList.removeAll { it.pageInstanceCode == pageInstanceCode }
    }

    fun removePageInfoByView(pageInstanceHashCode: String) {
        // Clears both the key set and the list for every page id opened from that owner, matching
        // by key prefix.
        pageKeys.removeAll { it.startsWith(pageInstanceHashCode) }
        pageList.removeAll { it.pageInstanceCode?.startsWith(pageInstanceHashCode) ?: false }
    }

    fun updateLastPageParams(
        subpageID: String?,
        sortId: String?,
        sectionId: String?,
        pagequery: String?,
        source: PageInfo.Source
    ) {
        // Only non-null arguments overwrite fields, and nothing happens when no page is open.
        pageList.lastOrNull()?.let {
            if (subpageID != null) {
                it.subpageID = subpageID
                it.params["subpageID"] = source
            }
            if (sortId != null) {
                it.sortId = sortId
                it.params["sortId"] = source
            }
            if (sectionId != null) {
                it.sectionId = sectionId
                it.params["sectionId"] = source
            }
            if (pagequery != null) {
                it.pagequery = pagequery
                it.params["pagequery"] = source
            }
        }
    }

    fun registerPageChangedListener(listener: OnPageChangedListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregisterPageChangedListener(listener: OnPageChangedListener) {
        listeners.remove(listener)
    }

    private fun notifyPageChanged(activity: Activity?) {
        // Listeners are not called while the list is empty.
        currentPageInfo?.let {
            listeners.forEach { listener -> listener.onPageChanged(it, activity) }
        }
    }

    /**
     * Returns null for any owner that is neither an Activity nor a Fragment, and a Fragment gives
     * its own activity, which may be null.
     */
    private fun getActivityFromAny(any: Any?): Activity? {
        return when (any) {
            is Activity -> {
                any
            }
            is Fragment -> {
                any.activity
            }
            else -> {
                null
            }
        }
    }

    interface OnPageChangedListener {
        fun onPageChanged(pageInfo: PageInfo, activity: Activity?)
    }
}
