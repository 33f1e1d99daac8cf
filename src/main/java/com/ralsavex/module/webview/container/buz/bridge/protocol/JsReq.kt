/*
 * Wraps one front-end bridge call and sends its single result back to the page's JS callback,
 * taken from data.callback. The many complete overloads funnel into two terminal methods, one
 * Map-based method per code type. Under v2 the result is a JSMethodParamV2 with state FINISHED.
 * Under any other version it is a JSMethodParam with state SUCCESS. Each terminal method logs in
 * debug, calls jsContainer.invokeJs and then reports the outcome through nativeMethodBuryingPoint.
 * Vararg overloads first check that the arguments come in key/value pairs and turn them into a
 * map. Bad input only shows a dialog in debug builds and never throws.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.os.SystemClock
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.Code
import com.ralsavex.module.webview.container.buz.bridge.IJSMethodParam
import com.ralsavex.module.webview.container.buz.bridge.InterfaceCallbackState
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.JSMethodParam
import com.ralsavex.module.webview.container.buz.bridge.JSMethodParamV2
import com.ralsavex.module.webview.container.helper.JSInvokeLogMonitor
import com.ralsavex.module.webview.container.util.InternalJsonUtils
import com.ralsavex.module.webview.container.util.Logger
import java.security.InvalidParameterException

/**
 * description JsReq, 使一次js回调更为便捷
 *
 * @prop protocolVersion
 * @prop interfaceName
 * @prop containerName
 * @prop jsContainer
 * @prop data
 * @prop id
 *
 * @see ProtocolVersion
 *
 * @see InvokeParam
 *
 * @see InterfaceCallbackState
 */
open class JsReq<T: InvokeParam>(
        private val protocolVersion: String,
        private val interfaceName: String,
        private val containerName: String,
        public val jsContainer: IJsContainer,
        public val data: T
) {

    /**
     * 请求Id，取自 SystemClock.elapsedRealtimeNanos()
     */
    public val id: Long

    init {
        // Read once at construction from the nanosecond clock counted since boot. It is later
        // passed to the debug invoke-log monitor, so every log entry of this request carries the
        // same id.
        this.id = SystemClock.elapsedRealtimeNanos()
    }

    /**
     * Reacts only in debug builds. If the version the front end sent is not v1 (null counts as
     * v1), it shows an error dialog on the host activity. Release builds and matching versions do
     * nothing, and nothing is thrown.
     */
    private fun assertProtoVersion1() {
        if (!ProtocolVersion.isV1(protocolVersion)) {
            if (WebContainer.isDebug()) {
                val e: Throwable = InvalidParameterException("fe传递该接口协议版本为${protocolVersion}，但native代码使用了v1版本，请保证它们的版本是一致的")
                Logger.showThrowDialogInDebug(jsContainer.getJsContainerHost()?.getHostActivity(), e.message
                        ?: e.toString(), e)
            }
        }
    }

    /**
     * Same check as above but for v2. Here a null version fails the check, because isV2(null) is
     * false.
     */
    private fun assertProtoVersion2() {
        if (!ProtocolVersion.isV2(protocolVersion)) {
            if (WebContainer.isDebug()) {
                val e: Throwable = InvalidParameterException("fe传递该接口协议版本为${protocolVersion}，但native代码使用了v2版本，请保证它们的版本是一致的")
                Logger.showThrowDialogInDebug(jsContainer.getJsContainerHost()?.getHostActivity(), e.message
                        ?: e.toString(), e)
            }
        }
    }

    /**
     * Assumes an even-length array that isVarargParamsSizeValid has already checked. Each element
     * at an even index must be a String key. Example: ("a", 1, "b", null) gives {a=1, b=null}, and
     * a repeated key keeps its later value.
     */
    private fun convertVarargToMap(vararg params: Any?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        var i = 0
        while (i < params.size) {
            map[params[i] as String] = params[i + 1]
            i += 2
        }
        return map
    }

    /**
     * An odd count returns false and, in debug, shows a dialog. Zero params is valid and leads to
     * an empty map.
     */
    private fun isVarargParamsSizeValid(vararg params: Any?): Boolean {
        if (params.size % 2 != 0) {
            if (WebContainer.isDebug()) {
                val e: Throwable = IllegalArgumentException("参数不是成对的")
                Logger.showThrowDialogInDebug(jsContainer.getJsContainerHost()?.getHostActivity(), e.message
                        ?: e.toString(), e)
            }
            return false
        }
        return true
    }

    /**
     * Sends the result to the burying-point delegate. The "code" entry is added only when a
     * payload with a non-null code exists, so the plain complete() reports only state, url, method
     * and container. In debug it also records a log entry with the payload's public params as
     * JSON.
     */
    fun nativeMethodBuryingPoint(state: InterfaceCallbackState, invokeParam: IJSMethodParam? = null) {
        val map: MutableMap<String, String?> = HashMap()
        map["state"] = state.stateCode
        map["url"] = jsContainer.getUrl()
        map["method"] = interfaceName
        map["container"] = containerName
        invokeParam?.code?.let {
            map["code"] = it
        }

        WebContainer.delegate().buryingPointDelegate.onBuryingPoint("ZHUANZHUANM", "nativeMethodResult", map)

        if (WebContainer.isDebug()) {
            JSInvokeLogMonitor.createInvokeJsLog(jsContainer, id, data.callback, state.stateCode, invokeParam?.let { InternalJsonUtils.toJson(it.publicParamsToMap()) })
        }
    }

    /**
     * 通知容器invoke js方法执行完毕，不携带任何参数
     */
    public fun complete() {
        logComplete(null)
        // A v2 callback gets an explicit FINISHED state and a null payload. Every other version
        // uses the one-argument invokeJs and is reported as SUCCESS.
        if (ProtocolVersion.isV2(protocolVersion)) {
            jsContainer.invokeJs(data.callback, InterfaceCallbackState.FINISHED, null)
            nativeMethodBuryingPoint(InterfaceCallbackState.FINISHED)
        } else {
            jsContainer.invokeJs(data.callback)
            nativeMethodBuryingPoint(InterfaceCallbackState.SUCCESS)
        }
    }

    /**
     * 通知容器invoke js方法执行完毕
     */
    @Deprecated(message = "use complete(code: Int)", replaceWith = ReplaceWith("complete(code: Int)"))
    public fun complete(code: String) {
        complete(code = code, msg = null as String?)
    }

    /**
     * 通知容器invoke js方法执行完毕
     */
    @Deprecated(message = "use complete(code: Int, debugMsg: String?)", replaceWith = ReplaceWith("complete(code: Int, debugMsg: String?)"))
    public fun complete(code: String, msg: String?) {
        // The null argument resolves to the Map overload rather than the vararg one, since Kotlin
        // prefers a candidate without vararg.
        complete(code, msg, null)
    }

    /**
     * 通知容器invoke js方法执行完毕
     */
    @Deprecated(message = "use complete(code: Int, debugMsg: String?, vararg params: Any?)", replaceWith = ReplaceWith("complete(code: Int, debugMsg: String?, vararg params: Any?)"))
    public fun complete(code: String, msg: String?, vararg params: Any?) {
        // An odd-length params array is thrown away entirely and only code and msg are sent.
        if (!isVarargParamsSizeValid(*params)) {
            complete(code, msg)
            return
        }

        complete(code, msg, convertVarargToMap(*params))
    }

    /**
     * 对应v2协议，使用前请查看
     *
     * @see complete
     * @param code 需要传入 [Code.OuterCode]
     */
    public fun complete(code: Int) {
        complete(code = code, debugMsg = null as String?)
    }

    /**
     * 对应v2协议，使用前请查看
     *
     * @see complete
     * @param code 需要传入 [Code.OuterCode]
     */
    public fun complete(code: Int, debugMsg: String?) {
        complete(code, debugMsg, null)
    }

    /**
     * 对应v2协议，使用前请查看
     *
     * @see complete
     * @param code 需要传入 [Code.OuterCode]
     *
     * params 需成对传入（key, value, key, value ...），会被转换为Map
     */
    public fun complete(code: Int, debugMsg: String?, vararg params: Any?) {
        // An odd-length params array is dropped. For example, complete(0, "x", "k") sends only
        // code 0 and "x".
        if (!isVarargParamsSizeValid(*params)) {
            complete(code, debugMsg)
            return
        }

        complete(code, debugMsg, convertVarargToMap(*params))
    }

    /**
     * 推荐试用 [complete] 的[vararg类型的重载][complete]
     */
    @Deprecated(message = "use complete(code: Int, debugMsg: String?, param: Map<String, Any?>?)", replaceWith = ReplaceWith("complete(code: Int, debugMsg: String?, param: Map<String, Any?>?)"))
    public fun complete(code: String, msg: String?, param: Map<String, Any?>?) {
        // Every version except v2 builds a JSMethodParam here. v2 goes through the Int overload:
        // a non-numeric code such as "abc" becomes 0 there, so v1 and v2 share the same code
        // handling.
        if (!ProtocolVersion.isV2(protocolVersion)) {
            // Terminal path for every non-v2 version. The String code goes into the payload
            // unchanged.
            val payload = JSMethodParam(code, msg, param)
            logComplete(payload)
            jsContainer.invokeJs(data.callback, payload)
            nativeMethodBuryingPoint(InterfaceCallbackState.SUCCESS, payload)
        } else {
            // 使用这种方式，保证了 v1和v2接口共用 code的逻辑
            complete(code.toIntOrNull() ?: 0, msg, param)
        }
    }

    /**
     * 对应v2协议，非v2协议时转交给旧协议的重载处理
     *
     * 推荐试用 [complete] 的vararg类型的重载 [complete]
     */
    public fun complete(code: Int, debugMsg: String?, param: Map<String, Any?>?) {
        // This method and the String Map overload hand off to each other at most once, because the
        // version never changes. Under v1, complete(200, m, p) sends JSMethodParam("200", m, p).
        // Under v2, complete("abc", m, p) arrives here with code 0.
        if (ProtocolVersion.isV2(protocolVersion)) {
            // The Int code is wrapped in Code.OuterCode, as the doc comments require.
            val jsMethodParam = JSMethodParamV2(Code.OuterCode(code), debugMsg, param) // v2私有协议
            logComplete(jsMethodParam)
            jsContainer.invokeJs(data.callback, InterfaceCallbackState.FINISHED, jsMethodParam)
            nativeMethodBuryingPoint(InterfaceCallbackState.FINISHED, jsMethodParam)
        } else {
            // 保证v1协议仅仅是依赖旧协议
            complete(code.toString(), debugMsg, param)
        }
    }

    /**
     * 调试模式下打印complete日志
     */
    private fun logComplete(invokeParam: IJSMethodParam?) {
        // Runs only in debug builds. When there is no payload, the logged JSON is the
        // serialization of null.
        if (WebContainer.isDebug()) {
            ZLog.log("WV-JsReq -> #complete# $interfaceName ${InternalJsonUtils.toJson(invokeParam?.publicParamsToMap())}")
        }
    }

    public companion object {
        private val TAG: String = "WV-JsReq"
    }
}
