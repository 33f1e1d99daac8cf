/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so each emitted value is handed
 * straight to the function unless a loaded patch takes the call first.
 */
package app.investment

import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.mvp.login.info.InvestmentPromotionInfo
import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

class FunctionCallbackConsumer(
    private val function: Function1<Any, Unit>,
): Consumer<Any> {
    override fun accept(t: Any) {
        // Robust hot-fix hook: a loaded patch replaces the body below
        if (PatchProxy.proxy(
                arrayOf<Any?>(function, t), null, InvestmentPromotionInfo.changeQuickRedirect, true, 16537,
                arrayOf<Class<*>?>(Function1::class.java, Any::class.java), Void.TYPE
            ).isSupported
        ) return

        function.invoke(t)
    }
}
