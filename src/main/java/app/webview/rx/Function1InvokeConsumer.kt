/*
 * Works the same way as Function1Consumer: an RxJava Consumer that forwards each item to a Kotlin
 * one-argument lambda, differing only in the proxy arguments it passes.
 */
package app.webview.rx

import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.webview.wrapper.delegate.ZZWebChromeClientDelegate
import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

/**
 * <p>
 * Kotlin高阶函数桥接到RxJava的Consumer。
 * </p>
 */
class Function1InvokeConsumer(@JvmField val callback: Function1<Any?, Unit>): Consumer<Any?> {
    override fun accept(t: Any?) {
        // A supported proxy result skips the lambda for that item.
        if(PatchProxy.proxy(arrayOf(callback, t),  null, ZZWebChromeClientDelegate.changeQuickRedirect, true, 17321, arrayOf( Function1::class.java, Any::class.java), Void::class.javaPrimitiveType).isSupported) return;
        callback.invoke(t)
    }
}
