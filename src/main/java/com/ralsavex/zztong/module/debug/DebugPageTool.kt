/*
 * Registers a text-type tool entry, sorted first in the root group, whose click opens
 * DebugPageActivity.
 */
package com.ralsavex.zztong.module.debug

import android.content.Context
import android.content.Intent

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.zzkit.core.annotation.WelsaTix
import com.ralsavex.zzkit.core.kit.AbsWelsaTix
import com.ralsavex.zzkit.core.kit.GroupRoot
import com.ralsavex.zzkit.core.kit.KitType

@WelsaTix(name = "测试页集合", group = GroupRoot::class, sortNum = 0, type = KitType.TEXT)
class DebugPageTool : AbsWelsaTix() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null;
    }

    override fun onToolClick(context: Context?) {
        // A patch that claims this method replaces the launch; otherwise an explicit intent
        // targets DebugPageActivity from the given context.
        if (PatchProxy.proxy(arrayOf(context), this, Companion.changeQuickRedirect, false, 16269, arrayOf<Class<*>?>(Context::class.java), Void.TYPE).isSupported) return
        val intent = Intent(context, DebugPageActivity::class.java)
        context?.startActivity(intent)
    }
}
