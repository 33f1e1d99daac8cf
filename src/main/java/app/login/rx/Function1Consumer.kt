/*
 * Adapts a Kotlin (Any?) -> Unit lambda to an RxJava Consumer so it can be passed where a Consumer
 * is expected. Each accept first offers the call to PatchProxy, and the lambda runs only when no
 * redirect takes the call.
 */
package app.login.rx

import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.mvp.login.presenter.LoginAthena
import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

class Function1Consumer(val handler: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val patchArg = arrayOfNulls<Any>(2)
        patchArg[0] = handler
        patchArg[1] = value
        val paramsTypes = arrayOfNulls<Class<*>>(2)
        paramsTypes[0] = Function1::class.java
        paramsTypes[1] = Any::class.java
        if (PatchProxy.proxy(patchArg, null, LoginAthena.changeQuickRedirect, true, 16569, paramsTypes, Void.TYPE).isSupported) {
            return
        }
        handler.invoke(value)
    }
}
