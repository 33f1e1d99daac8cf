/*
 * Top-level helpers that resolve page data for any owner object, usually an Activity or Fragment.
 * findPageOwner climbs from a Fragment to the first ancestor annotated with ZPMPage. getPageId
 * reads the pageId of the owning Activity's top box, and pageCommonParams asks ZPMManager using
 * the Activity and the original object. Each helper first offers the call to PatchProxy through
 * the file-level changeQuickRedirect and returns its result when supported.
 */
package com.ralsavex.zpm.buz

import android.app.Activity

import androidx.fragment.app.Fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.zpm.PageCommonParams
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zpm.ZPMPage

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * 业务相关的ZPM助手
 */

/**
 * 查找带有ZPMPage注解的页面所有者，fragment则向上查找父fragment或所属的Activity
 */
@JvmName("findPageOwner")
fun findPageOwner(ownerContext: Any?): Any? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(ownerContext), null, changeQuickRedirect, true, 14047, arrayOf(Any::class.java), Any::class.java)
    if (result.isSupported) {
        return result.result
    }

    // Local helper; a null receiver has no class and yields false.
    fun Any?.isPageContext(): Boolean {
        val pageResult: PatchProxyResult = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 14051, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        if (pageResult.isSupported) {
            return pageResult.result as Boolean
        }
        return this?.javaClass?.getAnnotation(ZPMPage::class.java) != null
    }

    if (ownerContext.isPageContext()) {
        return ownerContext
    }

    if (ownerContext is Fragment) {
        // For Fragment B inside Fragment A in Activity X, B is checked first, then A, then X. A
        // detached fragment passes null, which comes back as null.
        return findPageOwner(if (ownerContext.parentFragment != null) ownerContext.parentFragment else ownerContext.activity)
    }

    // Non-Fragment objects come back unchanged, even without the annotation.
    return ownerContext
}

/**
 * 获取页面ID，如果是fragment就查找所属的Activity的页面ID
 */
@JvmName("getPageId")
fun Any?.getPageId(): String? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 14050, arrayOf(Any::class.java), String::class.java)
    if (result.isSupported) {
        return result.result as String?
    }
    return when (this) {
        is Fragment -> ZPMManager.getZPMOfActivity(this.activity)?.getTopBox()?.pageId
        is Activity -> ZPMManager.getZPMOfActivity(this)?.getTopBox()?.pageId
        else -> null
    }
}

/**
 * 获取页面通用参数
 */
@get:JvmName("getPageCommonParams")
val Any?.pageCommonParams: PageCommonParams?
    get() {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 14045, arrayOf(Any::class.java), PageCommonParams::class.java)
        if (result.isSupported) {
            return result.result as PageCommonParams?
        }
        // A fragment passes its Activity plus itself; anything else is passed as both arguments.
        return when {
            this == null -> null
            this is Fragment -> ZPMManager.getPageCommonParams(this.activity, this)
            else -> ZPMManager.getPageCommonParams(this, this)
        }
    }
