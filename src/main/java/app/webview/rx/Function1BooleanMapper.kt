/*
 * Adapts a Kotlin one-argument lambda that returns Boolean into an RxJava Function, which returns
 * the lambda's result for each item it receives.
 */
package app.webview.rx

import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.zztong.webview.wrapper.delegate.ZZWebChromeClientDelegate
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

/**
 * <p>
 * Kotlin高阶函数桥接到RxJava的Function。
 * </p>
 */
class Function1BooleanMapper(@JvmField val callback: Function1<Any?, Boolean>): Function<Any?, Boolean> {
    override fun apply(t: Any): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(callback, t),  null, ZZWebChromeClientDelegate.changeQuickRedirect, true, 17320, arrayOf( Function1::class.java, Any::class.java), Boolean::class.javaObjectType)
        // A supported proxy result replaces the lambda call. Its value must be a Boolean, or the
        // cast throws.
        if(result.isSupported) return result.result as Boolean;
        return callback.invoke(t)
    }
}
