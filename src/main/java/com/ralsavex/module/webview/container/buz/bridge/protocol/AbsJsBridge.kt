/*
 * Dispatches calls from a web page's JavaScript to native ability methods and reports the outcome
 * back through the container's callbacks. A call enters through onNativeMethodCall, waits for the
 * whitelist update to settle, then checks the page URL on the main coroutine scope. If the URL is
 * allowed, invokeNativeMethod parses the JSON parameters into the ability's parameter class,
 * validates them and invokes the ability method reflectively with a request built by the subclass.
 * initBridge must run before any call because the container, context and ability tables are
 * lateinit, and onDestroy cancels pending work and detaches the ability groups.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.warningdialog.WarningDialog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodInfo
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.InterfaceCallbackState
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.JSCallbackCode
import com.ralsavex.module.webview.container.buz.bridge.JSMethodParam
import com.ralsavex.module.webview.container.buz.bridge.JSMethodParamV2
import com.ralsavex.module.webview.container.buz.feconf.TestingPrerenderTemplateDisabledApiInterceptor
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.helper.JSInvokeLogMonitor
import com.ralsavex.module.webview.container.util.InternalJsonUtils
import java.lang.reflect.Field
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * description : JS通信桥的高层抽象，处理了JS请求接口调用和请求逻辑返回JS的问题，但是请各注意JS常驻内存带来潜在的内存泄露风险
 */
abstract class AbsJsBridge : CoroutineScope {

    /**
     * MainScope runs launched blocks on the main dispatcher, so JSON parsing, reflection and
     * ability methods all execute on the main thread.
     */
    private val scope = MainScope()

    /**
     * Launches in this class and its subclasses share this one job, so the single cancel in
     * onDestroy drops every pending invocation.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /** 所在的JS容器 */
    lateinit var jsContainer: IJsContainer
        /**
         * Only initBridge assigns this; reading it before initBridge throws
         * UninitializedPropertyAccessException.
         */
        private set

    lateinit var context: Context
        private set

    /** 支持的方法分组 */
    internal lateinit var abilityGroupList: List<AbilityForJs>
        private set

    /** 方法名 - AbilityMethodInfo映射 */
    internal lateinit var abilityMethodMap: Map<String, AbilityMethodInfo>
        private set

    /** 执行接口调用 */
    private fun executeInvokeCommand(protocolVersion: String?, interfaceName: String?, interfaceParam: String?) {
        // If the container has no URL, the call is dropped without any JavaScript callback or
        // report.
        launch {
            val url = jsContainer.getUrl() ?: return@launch
            // url埋点
            WebContainer.delegate().buryingPointDelegate.onBuryingPoint(
                "ZHUANZHUANM",
                "nativeMethodCalled",
                mapOf("url" to url, "method" to interfaceName)
            )
            val whiteListManager = WhiteListManager.getInstance()
            // The whitelist decision is made per page URL, not per method, so an allowed page may
            // call any registered ability.
            val validate = whiteListManager.allowAccessApi(url)
            if (validate.isValid) {
                // In debug builds only, an interceptor can veto specific methods for a host and
                // URL; vetoed calls end silently without a callback.
                if (WebContainer.isDebug()
                    && TestingPrerenderTemplateDisabledApiInterceptor.shouldIntercept(
                        jsContainer.getJsContainerHost(),
                        url,
                        interfaceName
                    )
                ) {
                    return@launch
                }
                invokeNativeMethod(protocolVersion, interfaceName, interfaceParam, url)
            } else {
                // 调用接口时的安全校验埋点上报
                try {
                    // A rejected page gets no callback at all; only the report is sent, with the
                    // query string removed, so "a/b?x=1" is logged as "a/b". Failures while
                    // reporting are logged as warnings so they cannot escape the coroutine.
                    WebContainer.delegate().buryingPointDelegate.onBuryingPoint(
                        "webWhiteAuth",
                        "webUrlAuthFailedV2",
                        mapOf(
                            "url" to SPLIT_BY_Q.split(url)[0],
                            "method" to interfaceName
                        )
                    )
                } catch (e: Throwable) {
                    WebContainer.delegate().logDelegate.onLogWarn(TAG, "buryingPoint error", e)
                }
            }
        }
    }

    /**
     * 接口不存在时回调的状态
     */
    private fun getApiNotFoundState(protocolVersion: String?): InterfaceCallbackState {
        // V2 callers get API_NOT_FOUND; any other or null version gets NOT_FOUND.
        return if (ProtocolVersion.isV2(protocolVersion)) InterfaceCallbackState.API_NOT_FOUND else InterfaceCallbackState.NOT_FOUND
    }

    /** 是否是必传参数 */
    private fun isRequiredFiled(field: Field): Boolean {
        return field.getAnnotation(AbilityRequiredFiled::class.java) != null
    }

    /** 回调必传的值为空 */
    private fun missingRequiredField(protocolVersion: String?, interfaceParamWrapper: InvokeParam, field: Field) {
        // V2 reports the missing field as FINISHED with the params-error code. Older protocols
        // report it as SUCCESS carrying code "-100". Both messages are "缺少参数" followed by the
        // field name.
        if (ProtocolVersion.isV2(protocolVersion)) {
            jsContainer.invokeJs(
                interfaceParamWrapper.callback,
                InterfaceCallbackState.FINISHED, JSMethodParamV2(
                    JSCallbackCode.INNER_JS_CODE_PARAMS_ERROR,
                    "缺少参数" + field.name
                )
            )
        } else {
            jsContainer.invokeJs(
                interfaceParamWrapper.callback,
                InterfaceCallbackState.SUCCESS,
                JSMethodParam("-100", "缺少参数" + field.name)
            )
        }
    }

    /** 调用接口时的各种问题埋点上报 */
    private fun nativeMethodBuryingPoint(actionType: String, url: String, method: String?, map: MutableMap<String, String?> = mutableMapOf()) {
        // These three keys overwrite any same-named entries the caller passed. The default map is
        // created fresh for each call, so calls never share it.
        map["url"] = url
        map["method"] = method
        map["container"] = containerName
        WebContainer.delegate().buryingPointDelegate.onBuryingPoint("ZHUANZHUANM", actionType, map)
    }

    /** 判断接口名是否存在 */
    fun containsAbilityMethod(abilityMethodName: String): Boolean {
        // Lookup is by exact, case-sensitive name.
        return abilityMethodMap.containsKey(abilityMethodName)
    }

    // region 以下是抽象方法

    /** 内部对象的名字 */
    abstract fun getJavascriptInterfaceName(): String

    abstract val containerName: String

    /** 生成Js方法的请求具体逻辑 */
    abstract fun <T : InvokeParam> generateJsReq(
        protocolVersion: String,
        interfaceName: String,
        containerName: String,
        jsContainer: IJsContainer,
        interfaceParamWrapper: T
    ): JsReq<T>

    // endregion

    // region 以下是代理方法

    internal open fun initBridge(context: Context, jsContainer: IJsContainer, abilityGroups: List<AbilityForJs>?, abilityMethods: Map<String, AbilityMethodInfo>?) {
        this.context = context
        this.jsContainer = jsContainer

        // Null tables fall back to empty collections, so every later call is treated as an unknown
        // interface instead of crashing.
        this.abilityGroupList = abilityGroups ?: ArrayList()
        this.abilityMethodMap = abilityMethods ?: HashMap()
    }

    fun invokeNativeMethod(protocolVersion: String?, interfaceName: String?, interfaceParam: String?, url: String) {
        // The log object may be null, which is why every write below uses a safe call.
        val log = JSInvokeLogMonitor.createInvokeNativeLog(jsContainer, protocolVersion, interfaceName, interfaceParam)
        // None of these early exits can reply to JavaScript, because the callback id has not been
        // parsed yet. A null interfaceName is only logged, without a report.
        if (null == protocolVersion) {
            WebContainer.delegate().logDelegate.onLogWarn(TAG, "#invokeNativeMethod# protocolVersion is null")
            nativeMethodBuryingPoint("nativeMethodProtocolVersionEmpty", url, interfaceName)
            log?.error = "未指定协议版本"
            return
        }
        if (null == interfaceName) {
            WebContainer.delegate().logDelegate.onLogWarn(TAG, "#invokeNativeMethod# interfaceName is null")
            log?.error = "方法名为空"
            return
        }
        if (null == interfaceParam) {
            WebContainer.delegate().logDelegate.onLogWarn(TAG, "#invokeNativeMethod# interfaceParam is null")
            nativeMethodBuryingPoint("nativeMethodParamEmpty", url, interfaceName)
            log?.error = "参数为空"
            return
        }

        // 获取方法
        val ability = abilityMethodMap[interfaceName]
        WebContainer.delegate().logDelegate.onLogDebug(TAG, "#invokeNativeMethod# ability=$ability")

        var paramWrapper: InvokeParam?
        var exception: Throwable? = null
        try {
            // When the interface is unknown, the JSON is still parsed as the base InvokeParam so
            // its callback id can be used for the not-found reply.
            paramWrapper = InternalJsonUtils.fromJsonRaw(interfaceParam, ability?.param ?: InvokeParam::class.java)
        } catch (e: Throwable) {
            paramWrapper = null
            exception = e
        }
        log?.callback = paramWrapper?.callback

        // The not-found reply is sent only if the JSON parsed; otherwise the page gets nothing and
        // only the report and log remain.
        if (null == ability) {
            paramWrapper?.let {
                jsContainer.invokeJs(it.callback, getApiNotFoundState(protocolVersion), null)
            }
            nativeMethodBuryingPoint("nativeMethodNotExist", url, interfaceName)
            log?.error = "接口不存在"
            return
        }

        log?.className = ability.owner.javaClass.canonicalName

        // Parsing failed, so there is no callback to reply to. The warning dialog, report and
        // exception delegate are the only signals.
        if (null == paramWrapper) {
            log?.error = "json解析失败"
            WarningDialog.warning()
                .title(interfaceName + " 方法入参JSON解析失败")
                .msg("$exception")
                .throwable(exception)
                .log()
            nativeMethodBuryingPoint("nativeMethodParamJsonParseError", url, interfaceName, mutableMapOf("paramJson" to interfaceParam))
            WebContainer.delegate().exceptionDelegate.onException("invokeNativeMethod $interfaceName error", exception)
            return
        }
        // 协议版本2必须有这个方法的回调
        if (ProtocolVersion.isV2(protocolVersion)) {
            // V2 acknowledges that the method exists before any validation, so a V2 page may
            // receive API_FOUND followed by an error result.
            jsContainer.invokeJs(paramWrapper.callback, InterfaceCallbackState.API_FOUND, null)
        }
        // callback不可空判断
        if (paramWrapper is CallbackParam && (paramWrapper as CallbackParam).isCallbackInvalid()) {
            log?.error = "callback为空"
            // 非线上环境上报异常
            val tmpEx = NullPointerException("callback is null or empty, interfaceName=" + interfaceName + ", json=" + interfaceParam)
            if (WebContainer.isDebug()) {
                WarningDialog.warning()
                    .title(interfaceName + " 方法入参异常")
                    .msg("callback 参数需要有值，必传且非空串")
                    .throwable(tmpEx)
                    .log()
            }
            nativeMethodBuryingPoint("nativeMethodCallbackEmpty", url, interfaceName, mutableMapOf("paramJson" to interfaceParam))
            WebContainer.delegate().exceptionDelegate.onException("invokeNativeMethod error, callback is null or empty", tmpEx)
            return
        }

        // region 必要字段判断
        var cls: Class<*>? = paramWrapper.javaClass
        // Walks from the concrete parameter class up its superclasses and stops before
        // InvokeParam, so fields declared on InvokeParam itself are never checked. The walk stops
        // at the first annotated field whose value is null. Only null fails the check, so an empty
        // string passes.
        while (cls != null && cls != InvokeParam::class.java) {
            val declaredFields = cls.declaredFields
            for (field in declaredFields) {
                // 如果该字段为非空字段
                if (isRequiredFiled(field)) {
                    // 设置可访问
                    field.isAccessible = true
                    // 访问该字段，使用get方法
                    if (field.get(paramWrapper) == null) {
                        log?.error = field.name + "不能为空"
                        // 回调JS有方法参数缺失
                        missingRequiredField(protocolVersion, paramWrapper, field)
                        nativeMethodBuryingPoint("nativeMethodMissingRequiredField", url, interfaceName, mutableMapOf("paramJson" to interfaceParam))
                        return
                    }
                }
            }
            // 每获取一个父类，继续获取该父类里面的参数
            cls = cls.superclass
        }
        // endregion

        try {
            // Exceptions thrown inside the ability method arrive wrapped by reflection and are
            // caught below.
            val req = generateJsReq<InvokeParam>(protocolVersion, interfaceName, containerName, jsContainer, paramWrapper)
            log?.reqId = req.id

            ability.method.invoke(ability.owner, req)
        } catch (e: Throwable) {
            log?.error = e.message
            WarningDialog.warning()
                .title("JSSDK内部执行异常")
                .msg(ability.method.name + "()方法异常")
                .throwable(e)
                .log()
            nativeMethodBuryingPoint("nativeMethodInvokeError", url, interfaceName, mutableMapOf("paramJson" to interfaceParam))
            // Any failure in building the request or running the method is answered with
            // NOT_FOUND, whatever the protocol version.
            jsContainer.invokeJs(paramWrapper.callback, InterfaceCallbackState.NOT_FOUND, null)
            WebContainer.delegate().exceptionDelegate.onException("invokeNativeMethod error, interfaceName=$interfaceName", e)
        }
    }

    /**
     * This is the entry point for JavaScript calls. All four whitelist-update outcomes run the
     * same command, so the call always proceeds and is checked against whatever whitelist state
     * exists at that moment.
     */
    fun onNativeMethodCall(protocolVersion: String?, interfaceName: String?, interfaceParam: String?) {
        WebContainer.delegate().logDelegate.onLogDebug(
            TAG, "#onNativeMethodCall# interfaceName:" +
                    interfaceName + " interfaceParam:" + interfaceParam
        )
        // 白名单更新结束后，无论结果如何都执行调用
        WhiteListManager.getInstance().executeCallbackAfterUpdate(object : WhiteListManager.UpdateCallback {
            override fun onSuccess() {
                executeInvokeCommand(protocolVersion, interfaceName, interfaceParam)
            }

            override fun onFailed() {
                executeInvokeCommand(protocolVersion, interfaceName, interfaceParam)
            }

            override fun onError() {
                executeInvokeCommand(protocolVersion, interfaceName, interfaceParam)
            }

            override fun onFrequently() {
                executeInvokeCommand(protocolVersion, interfaceName, interfaceParam)
            }
        })
    }

    /** 销毁 */
    fun onDestroy() {
        // Cancels the scope first so that queued invocations never run against detached abilities.
        // This method requires initBridge to have run, since it reads abilityGroupList.
        cancel()

        abilityGroupList.forEach { it.detach() }
    }


    // endregion

    companion object {
        private const val TAG = "WV-AbsJsBridge"

        /**
         * Matches a literal question mark; split keeps the text before the first one, or the whole
         * URL if there is none.
         */
        private val SPLIT_BY_Q = Pattern.compile("\\?")
    }
}
