/*
 * Wraps a Kotlin (Any?) -> Unit lambda as an RxJava Consumer. accept lets PatchProxy, keyed on
 * HomeMsgForeBackgroundHelper's redirect, take the call first; otherwise it forwards the value,
 * null included, to the lambda.
 */
package app.main.nav

import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.mvp.main.helper.HomeMsgForeBackgroundHelper
import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

class HomeMsgConsumer(val handler: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val patchArg = arrayOfNulls<Any>(2)
        patchArg[0] = handler
        patchArg[1] = value
        val paramsTypes = arrayOfNulls<Class<*>>(2)
        paramsTypes[0] = Function1::class.java
        paramsTypes[1] = Any::class.java
        if (PatchProxy.proxy(patchArg, null, HomeMsgForeBackgroundHelper.changeQuickRedirect, true, 16842, paramsTypes, Void.TYPE).isSupported) {
            return
        }
        handler.invoke(value)
    }
}
