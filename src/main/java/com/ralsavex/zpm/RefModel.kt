/*
 * Source-page info with a one-level snapshot: productParent copies the three query fields into a
 * new parent object.
 */
package com.ralsavex.zpm

/**
 * 来源页信息；parent保存上一次的值，回到前台时用它恢复
 */
class RefModel {
    var pageQuery: String? = null
    var subpageId: String? = null
    var refPageQuery: String? = null
    var resolved = false
    var parent: RefModel? = null

    /**
     * 把当前的值存到parent
     */
    fun productParent() {
        // Neither resolved nor the old parent is copied, so each call replaces the previous
        // snapshot.
        parent = RefModel().also {
            it.pageQuery = pageQuery
            it.subpageId = subpageId
            it.refPageQuery = refPageQuery
        }
    }
}
