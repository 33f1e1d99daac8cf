/*
 * Adapts a Kotlin one-argument lambda that returns Unit into an RxJava Consumer, passing each
 * received item to the lambda, null included.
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
class Function1Consumer(@JvmField val callback: Function1<Any?, Unit>): Consumer<Any?> {
    override fun accept(t: Any?) {
        // When PatchProxy reports the call as supported, the lambda is not invoked.
        if(PatchProxy.proxy(arrayOf(callback, t),  null, ZZWebChromeClientDelegate.changeQuickRedirect, true, 17322, arrayOf( Function1::class.java, Any::class.java), Void::class.javaPrimitiveType).isSupported) return;
        callback.invoke(t)
    }
}
