/*
 * A page stack entry whose identity is its page id and level alone, so the page object and the
 * last click position never affect equality or hashing.
 */
package com.ralsavex.zpm

/**
 * 页面栈中的一项：页面id、层级、页面对象，以及页面上最近一次点击的位置。
 * 页面id和层级相同即视为同一项。
 */
class PageBox(val pageId: String, val pageLevel: Int, val page: Any?) {

    var position: PositionModel? = null

    override fun equals(other: Any?): Boolean {
        return other is PageBox && other.pageId == pageId && other.pageLevel == pageLevel
    }

    override fun hashCode(): Int {
        // Consistent with equals because only the id and the level feed the hash, so the same id
        // at levels 1 and 2 hashes differently.
        return pageId.hashCode() * 31 + pageLevel
    }

    companion object {
        fun create(annotation: ZPMPage, page: Any? = null): PageBox {
            return PageBox(annotation.id, annotation.level, page)
        }
    }
}
