package com.ralsavex.module.webview.container.buz.bridge

import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import java.lang.reflect.Method

/**
 * 能力的方法包装类
 *
 * @property owner 方法所属的能力
 * @property method 方法
 * @property alias **可空** 方法别名
 * @property param 方法参数类型
 */
class AbilityMethodInfo(val owner: AbilityForJs, val method: Method, val alias: String?, val param: Class<*>) {
    /**
     * The label still reads AbilityMethodWrapper, so log searches must use that name rather than
     * the class name.
     */
    override fun toString(): String {
        return "AbilityMethodWrapper(owner=$owner, method=$method, alias=$alias, param=$param)"
    }
}
