/*
 * Collects the abilities held by a list of AbsJsBridge objects and fans container events out to
 * them. While the object is being constructed, the init block files each ability into
 * per-interface lists according to the callback interfaces it implements. It then orders the back
 * and close lists by an optional global rule and uses reflection to write request codes into
 * annotated fields of activity-result handlers. After that, the host calls the public lifecycle,
 * window, visibility, back, close, result and argument methods, and most of them walk one of those
 * cached lists. A failing listener is rethrown in debug builds; otherwise it is reported and the
 * walk goes on.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityActivityRequestCode
import com.ralsavex.module.webview.container.buz.bridge.IOnActivityResult
import com.ralsavex.module.webview.container.buz.bridge.IOnAttachStateChange
import com.ralsavex.module.webview.container.buz.bridge.IOnBack
import com.ralsavex.module.webview.container.buz.bridge.IOnClose
import com.ralsavex.module.webview.container.buz.bridge.IOnRequestPermissionsResult
import com.ralsavex.module.webview.container.buz.bridge.IOnVisibleChanged
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.helper.InterfacesSortHelper

import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * js注入方法桥管理
 */
@Suppress("JoinDeclarationAndAssignment")
abstract class JsBridgeManager(
    /**
     * js方法桥列表
     */
    private val jsBridges: List<AbsJsBridge>
) {

    /**
     * TAG prefixes the debug log at construction and every exception report sent through
     * WebContainer.reportWebException.
     */
    companion object {
        private const val TAG = "WV-JsBridgeManager"
    }

    /**
     * requestCode标记类，禁止混淆
     */
    class RequestCodeAnnotationInfo(val requestCode: Int)

    /**
     * Both values are recorded by onBindArguments before it dispatches. Other code in the module
     * can read them, but only this class can write them.
     */
    internal var lastBindUrl: String? = null
        private set
    internal var lastBindArguments: Bundle? = null
        private set

    /**
     * 筛选出[jsBridges]中的所有[IWebContainerLifecycle]，便于分发一些生命周期回调
     */
    private val containerLifecycleInterfaces = mutableListOf<IWebContainerLifecycle>()

    /**
     * 筛选出[jsBridges]中的所有[IOnActivityResult]，便于分发onActivityResult事件
     */
    private val onActivityResultInterfaces = mutableListOf<IOnActivityResult>()

    /**
     * 筛选出[jsBridges]中的所有[IOnRequestPermissionsResult]，便于分发onRequestPermissionsResult方法
     */
    private val onRequestPermissionsResultInterfaces = mutableListOf<IOnRequestPermissionsResult>()

    /**
     * 筛选出[jsBridges]中的所有[IOnBack]，便于分发onBack回调
     */
    private val onBackInterfaces = mutableListOf<IOnBack>()

    /**
     * 筛选出[jsBridges]中的所有[IOnClose]，便于分发onClose回调
     */
    private val onCloseInterfaces = mutableListOf<IOnClose>()

    /**
     * 筛选出[jsBridges]中的所有[IOnVisibleChanged]，便于分发onVisibleChanged回调
     */
    private val onVisibleChangedInterfaces = mutableListOf<IOnVisibleChanged>()
    /**
     * 筛选出[jsBridges]中的所有[IOnAttachStateChange]，便于分发onAttachedToWindow、onDetachedFromWindow回调
     */
    private val onAttachStateChangeInterfaces = mutableListOf<IOnAttachStateChange>()

    /**
     * The scan must finish before sortInterfaces and generateAbilityActivityRequestCode run, since
     * both work on the filled lists. An ability that implements several interfaces is added to
     * each matching list. List order follows the order of jsBridges and then each bridge's
     * abilityGroupList.
     */
    init {
        // 扫描jsBridge，缓存各种接口
        jsBridges.forEach {
            // Logs one line per bridge with its JavaScript interface name.
            WebContainer.delegate().logDelegate.onLogDebug(TAG, "#init# addJavascriptInterface, bridge=${it}, javascriptInterfaceName=${it.getJavascriptInterfaceName()}")
            // Only abilities inside abilityGroupList are scanned. The bridge objects themselves
            // are never added to any interface list.
            it.abilityGroupList.forEach { js ->
                if (js is IWebContainerLifecycle) {
                    containerLifecycleInterfaces += js
                }
                if (js is IOnActivityResult) {
                    onActivityResultInterfaces += js
                }
                if (js is IOnRequestPermissionsResult) {
                    onRequestPermissionsResultInterfaces += js
                }
                if (js is IOnBack) {
                    onBackInterfaces += js
                }
                if (js is IOnClose) {
                    onCloseInterfaces += js
                }
                if (js is IOnVisibleChanged) {
                    onVisibleChangedInterfaces += js
                }
                if (js is IOnAttachStateChange) {
                    onAttachStateChangeInterfaces += js
                }
            }
        }

        // Sorting runs here, once, before any dispatch method can run. Lists are never re-sorted
        // later.
        sortInterfaces()
        // Request codes are written during construction, so every annotated field already holds
        // its code before any activity result can be dispatched.
        generateAbilityActivityRequestCode()
    }

    /**
     * 当[IOnActivityResult]实现类中存在[AbilityActivityRequestCode]标识字段时，以此来生成requestCode，以避免requestCode冲突的问题
     */
    private fun generateAbilityActivityRequestCode() {
        // 收集出所有请求码，便于之后生成code时过滤掉
        val requestCodeMap = mutableMapOf<Int, IOnActivityResult>()
        // First pass. It records every explicit code (any annotation value other than
        // Int.MIN_VALUE) so the generator in the second pass can skip them. declaredFields covers
        // only fields declared on the concrete class, not on its superclasses.
        onActivityResultInterfaces.forEach {
            val fields = it::class.java.declaredFields.filterNotNull()
            // 找到全部被标注 requestCodeAnnotation
            val annotationInfoList = fields.mapNotNull { field ->
                getRequestCodeAnnotationInfo(field)
            }

            // In debug builds, a handler with no annotated field fails at once. In release it is
            // kept but gets no code.
            if (WebContainer.isDebug() && annotationInfoList.isEmpty()) {
                throw IllegalStateException("${it::class.java.name} implement IOnActivityResult, but none of the fields are marked by AbilityActivityRequestCode")
            }
            annotationInfoList.filter { info ->
                info.requestCode != Int.MIN_VALUE
            }.forEach { each ->
                val old = requestCodeMap.put(each.requestCode, it)
                // A duplicate explicit code throws in debug builds. It names both classes, the
                // earlier one taken from the map's previous entry.
                if (old != null && WebContainer.isDebug()) {
                    throw IllegalStateException("wantCode ${each} is duplicate, at ${old::class.java.name} and ${it::class.java.name}")
                }
            }
        }

        // Second pass. Codes marked Int.MIN_VALUE get sequential values from 1 upward, skipping
        // the occupied set. For example, with explicit codes {1, 3}, two automatic fields get 2
        // and 4: 1 is occupied so wantCode moves to 2, 2 is assigned and wantCode becomes 3, then
        // 3 is skipped and 4 is assigned.
        var wantCode = 1
        val occupationedRequestCode = requestCodeMap.keys
        onActivityResultInterfaces.forEach {
            // 找到全部被标注 requestCodeAnnotation
            it.javaClass.declaredFields.filterNotNull()
                .filter { field ->
                    isRequestCodeAnnotationPresent(field)
                }
                .forEach { field ->
                    field.isAccessible = true

                    // 禁止final
                    assertFieldNotFinal(it.javaClass, field)

                    // This skip loop also runs before explicit fields. It only moves wantCode
                    // forward and never assigns a value by itself.
                    while (occupationedRequestCode.contains(wantCode)) {
                        // 忽略已经被占用的requestCode
                        wantCode++
                    }

                    // The non-null assertion holds because the field passed
                    // isRequestCodeAnnotationPresent just above.
                    val info = getRequestCodeAnnotationInfo(field)!!
                    if (info.requestCode == Int.MIN_VALUE) {
                        // 按顺序生成
                        // 确保token合法
                        assertRequestCodeValid(it.javaClass, field, wantCode)

                        // 赋值
                        field.setInt(it, wantCode++)
                    } else {
                        // 确保token合法
                        assertRequestCodeValid(it.javaClass, field, info.requestCode)

                        // Explicit codes are written back as declared, so the field holds its
                        // value even if it was initialised differently.
                        field.setInt(it, info.requestCode)
                    }
                }
        }
    }

    /**
     * 确保[field]的requestCode合法（调试模式）
     *
     * @param clazz [field]所属类
     * @param field [AbilityActivityRequestCode]标识字段
     * @param requestCode 要用的requestCode
     */
    private fun assertRequestCodeValid(
        clazz: Class<*>,
        field: Field,
        requestCode: Int
    ) {
        // Both checks in this method and in assertFieldNotFinal are skipped outside debug builds.
        if (!WebContainer.isDebug()) {
            return
        }

        // Any code above 4999 is rejected, whether it was generated or declared.
        if (requestCode > 4999) {
            throw IllegalArgumentException("AbilityActivityRequestCode max is 9999, current=${requestCode}, class=${clazz.name}, field=${field.name}")
        }
    }

    /**
     * 确保[field]不是final字段（调试模式）
     *
     * @param clazz [field]所属类
     * @param field [AbilityActivityRequestCode]标识字段
     */
    private fun assertFieldNotFinal(
        clazz: Class<*>,
        field: Field
    ) {
        // A final field is rejected because the code is written into it with Field.setInt.
        if (!WebContainer.isDebug()) {
            return
        }

        if (Modifier.isFinal(field.modifiers)) {
            throw IllegalArgumentException("can not use final modifier on AbilityActivityRequestCode marked field, class=${clazz.name}, field=${field.name}")
        }
    }

    /**
     * 判断[field]是否存在请求码标识
     *
     * @return true：[field]是请求码标识字段
     */
    private fun isRequestCodeAnnotationPresent(field: Field): Boolean {
        // This only tests for the annotation. Its value is read separately by
        // getRequestCodeAnnotationInfo.
        return field.isAnnotationPresent(AbilityActivityRequestCode::class.java)
    }

    /**
     * 获取[field]请求码标识信息
     *
     * @return null or 请求码相关标识信息
     */
    private fun getRequestCodeAnnotationInfo(field: Field): RequestCodeAnnotationInfo? {
        // Reads the annotation's wantCode property through run's receiver. The result is null when
        // the field carries no AbilityActivityRequestCode annotation.
        return field.getAnnotation(AbilityActivityRequestCode::class.java)?.run {
            RequestCodeAnnotationInfo(wantCode)
        }
    }

    /**
     * 对[IOnBack]、[IOnClose]接口进行排序，以使回调顺序符合预期
     */
    @Suppress("UNCHECKED_CAST")
    private fun sortInterfaces() {
        // With no rule configured, both lists keep their scan order.
        val rule = WebContainer.abilityForWebSortRule() ?: return

        val onBackSortRule = rule.getOnBackSortRule()
        val onCloseSortRule = rule.getOnCloseSortRule()

        // The rule classes are checked first, and this check throws in every build. That matters
        // because the casts below are unchecked and rely on every rule entry being an AbilityForJs
        // type.
        assertAbilityForJs(onBackSortRule)
        assertAbilityForJs(onCloseSortRule)

        // The lists hold IOnBack and IOnClose values but are passed as AbilityForJs lists. Because
        // of erasure, no cast is checked at runtime. The sort rule may be null.
        InterfacesSortHelper.sort(onBackInterfaces as MutableList<AbilityForJs>, onBackSortRule as List<Class<AbilityForJs>>?)
        InterfacesSortHelper.sort(onCloseInterfaces as MutableList<AbilityForJs>, onCloseSortRule as List<Class<AbilityForJs>>?)
    }

    /**
     * 校验[classList]是否合法
     *
     * @param classList [AbilityForJs]类型列表
     */
    private fun assertAbilityForJs(classList: List<Class<*>>?) {
        // A null or empty rule list passes without any check.
        if (classList.isNullOrEmpty()) {
            return
        }

        classList.forEach {
            if (!AbilityForJs::class.java.isAssignableFrom(it)) {
                throw IllegalArgumentException("${it.name} not extends AbilityForWeb")
            }
        }
    }

    /**
     * 判断是否存在来自[jsBridges]的父web方法[abilityMethodName]
     *
     * @param abilityMethodName 父web方法名称
     *
     * @return true：存在来自[jsBridges]的父web方法
     */
    fun containsAbilityMethod(abilityMethodName: String): Boolean {
        // Stops at the first bridge that reports the method. Returns false when jsBridges is
        // empty.
        jsBridges.forEach {
            if (it.containsAbilityMethod(abilityMethodName)) {
                return true
            }
        }

        return false
    }

    /**
     * Matches the exact runtime class only, so asking for a supertype finds nothing. The first
     * matching bridge is returned and the cast cannot fail.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AbsJsBridge> getJsBridge(clazz: Class<T>): T? {
        jsBridges.forEach {
            if (it::class.java == clazz) {
                return it as T
            }
        }

        return null
    }

    /**
     * Every handler receives every result. Each one must filter by the requestCode written into
     * its annotated field.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        onActivityResultInterfaces.forEach {
            // This runCatching, rethrow-in-debug, report-in-release pattern repeats in every
            // dispatcher below. In debug builds, the first failure stops the remaining listeners.
            runCatching {
                it.onActivityResult(
                    requestCode,
                    resultCode,
                    intent
                )
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onActivityResult", t)
            }
        }
    }

    fun onAttachedToWindow() {
        onAttachStateChangeInterfaces.forEach {
            runCatching {
                it.onAttachedToWindow()
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onAttachedToWindow", t)
            }
        }
    }

    /**
     * 回调[IOnBack.onBackMayBeIntercept]
     */
    fun onBackMayBeIntercept(): Boolean {
        // The return inside runCatching is a non-local return from this function. The first
        // listener that intercepts wins, and later listeners are not called. The result is false
        // when no listener intercepts or the list is empty.
        onBackInterfaces.forEach {
            runCatching {
                if (it.onBackMayBeIntercept()) {
                    return true
                }
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onBackMayBeIntercept", t)
            }
        }

        return false
    }

    /**
     * Stores the values before dispatching, so lastBindUrl and lastBindArguments are set even if a
     * listener throws.
     */
    fun onBindArguments(url: String?, arguments: Bundle?) {
        lastBindUrl = url
        lastBindArguments = arguments

        // A null url becomes an empty string, so listeners always receive a non-null Uri.
        val uri = Uri.parse(url ?: "")

        // Unlike the other dispatchers, this one reaches every ability of every bridge, not a
        // filtered list.
        jsBridges.forEach {
            it.abilityGroupList.forEach { js ->
                runCatching {
                    js.onBindArguments(uri, arguments)
                }.onFailure { t ->
                    if (WebContainer.isDebug()) {
                        throw t
                    }

                    WebContainer.reportWebException("$TAG#onBindArguments", t)
                }
            }
        }
    }

    /**
     * Follows the same first-interceptor-wins rule as onBackMayBeIntercept, using the close list
     * and its separate sort order.
     */
    fun onCloseMayBeIntercept(): Boolean {
        onCloseInterfaces.forEach {
            runCatching {
                if (it.onCloseMayBeIntercept()) {
                    return true
                }
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onCloseMayBeIntercept", t)
            }
        }

        return false
    }

    fun onCreate() {
        containerLifecycleInterfaces.forEach {
            runCatching {
                it.onCreate()
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onCreate", t)
            }
        }
    }

    /**
     * Lifecycle listeners are torn down before the bridges themselves. Both groups use the same
     * report tag.
     */
    fun onDestroy() {
        containerLifecycleInterfaces.forEach {
            runCatching {
                it.onDestroy()
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onDestroy", t)
            }
        }

        // Each bridge's own onDestroy runs after all abilities have seen onDestroy.
        jsBridges.forEach {
            runCatching {
                it.onDestroy()
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onDestroy", t)
            }
        }
    }

    fun onDetachedFromWindow() {
        onAttachStateChangeInterfaces.forEach {
            runCatching {
                it.onDetachedFromWindow()
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onDetachedFromWindow", t)
            }
        }
    }

    /**
     * Like onResume, onStart and onStop, this method is open, so subclasses can extend the
     * dispatch. An override that skips the super call stops the listeners from receiving it.
     */
    open fun onPause() {
        containerLifecycleInterfaces.forEach {
            runCatching {
                it.onPause()
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onPause", t)
            }
        }
    }

    /**
     * Every registered listener receives every permission result. No request-code filtering
     * happens here.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        onRequestPermissionsResultInterfaces.forEach {
            runCatching {
                it.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onRequestPermissionsResult", t)
            }
        }
    }

    open fun onResume() {
        containerLifecycleInterfaces.forEach {
            runCatching {
                it.onResume()
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onResume", t)
            }
        }
    }

    open fun onStart() {
        containerLifecycleInterfaces.forEach {
            runCatching {
                it.onStart()
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onStart", t)
            }
        }
    }

    open fun onStop() {
        containerLifecycleInterfaces.forEach {
            runCatching {
                it.onStop()
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onStop", t)
            }
        }
    }

    /**
     * 回调[IOnVisibleChanged.onVisibleChanged]
     */
    fun onVisibleChanged(visible: Boolean) {
        // Delivers the same visibility flag to every listener in scan order.
        onVisibleChangedInterfaces.forEach {
            runCatching {
                it.onVisibleChanged(visible)
            }.onFailure { t ->
                if (WebContainer.isDebug()) {
                    throw t
                }

                WebContainer.reportWebException("$TAG#onVisibleChanged", t)
            }
        }
    }
}
