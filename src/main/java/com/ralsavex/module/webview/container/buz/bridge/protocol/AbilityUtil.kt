/*
 * Turns a list of ability classes into a name-keyed table of bridge methods. generateAbilityGroups
 * instantiates the classes first. generateAbilityMethods then attaches each instance to the
 * container and scans its methods by reflection for the two ability annotations. Signature checks
 * and the duplicate-name check run only when WebContainer.isDebug() is true. Otherwise,
 * construction and scan failures go to the exception delegate and that class is skipped.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.content.Context
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodInfo
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.module.webview.container.util.Logger
import java.lang.reflect.Method

object AbilityUtil {
    /**
     * 创建所有能力类的实例
     */
    fun generateAbilityGroups(abilityForWebClasses: List<Class<out AbilityForJs>>): List<AbilityForJs> {
        // newInstance needs an accessible no-argument constructor, and anything it throws lands in
        // the catch below.
        val abilityForJsList = arrayListOf<AbilityForJs>()
        abilityForWebClasses.forEach {
            try {
                it.newInstance().let { instance ->
                    if (!abilityForJsList.contains(instance)) {
                        abilityForJsList.add(instance)
                    }
                }
            } catch (exception: Throwable) {
                // In debug the error is rethrown without being reported, which aborts the whole
                // list. In release it is reported and only this class is left out.
                if (WebContainer.isDebug()) {
                    throw exception
                } else {
                    WebContainer.delegate().exceptionDelegate.onException("create ability instance error", exception)
                }
            }
        }
        return abilityForJsList
    }

    /**
     * 创建所有能力方法
     */
    fun generateAbilityMethods(abilityForWebList: List<AbilityForJs>, jsContainer: IJsContainer): Map<String, AbilityMethodInfo> {
        // Classes whose scan failed yield null and are dropped, and the rest are flattened and
        // keyed before the duplicate check.
        return abilityForWebList
            .mapNotNull { generateAbilityMethodOfSingleClass(it, jsContainer) }
            .flatten()
            .map { methodInfo ->
                val name = if (methodInfo.alias.isNullOrEmpty()) {
                    methodInfo.method.name
                } else {
                    methodInfo.alias
                }
                // toMap keeps the last pair for a repeated key, so in release a duplicate name
                // resolves to the later class in the list.
                name to methodInfo
            }
            .also { checkMethodDuplicate(it) }
            .toMap()
    }

    /**
     * 为单个Class产生多个[AbilityMethodInfo]
     */
    private fun generateAbilityMethodOfSingleClass(
        abilityForJs: AbilityForJs,
        jsContainer: IJsContainer
    ): List<AbilityMethodInfo>? {
        try {
            // attach runs before any method is collected, so if it throws, none of this instance's
            // methods are registered.
            abilityForJs.attach(jsContainer)
            // declaredMethods lists only methods declared on the concrete class, so annotated
            // methods inherited from a superclass are not found.
            return abilityForJs::class.java.declaredMethods.mapNotNull {
                abilityMethodInfoGenerator(jsContainer.getContext(), abilityForJs, it)
            }
        } catch (exception: Throwable) {
            // Unlike instance creation, the error is reported first and then rethrown in debug.
            WebContainer.delegate().exceptionDelegate.onException("create ability method error, in $abilityForJs", exception)
            if (WebContainer.isDebug()) {
                throw exception
            }
        }
        return null
    }

    /**
     * 为单个方法产生[AbilityMethodInfo]，未带能力注解时返回 null
     */
    private fun abilityMethodInfoGenerator(
        context: Context,
        abilityForJs: AbilityForJs,
        method: Method,
    ): AbilityMethodInfo? {
        val forWeb = method.getAnnotation(AbilityMethodForWeb::class.java)
        val forJs = method.getAnnotation(AbilityMethodForJs::class.java)
        // When a method carries both annotations, the web one wins and the JS one is ignored.
        if (forWeb != null) {
            checkWebViewMethodInDebug(context, method, abilityForJs)
            return AbilityMethodInfo(abilityForJs, method, forWeb.name, forWeb.param.java)
        }
        if (forJs != null) {
            checkJsMethodInDebug(context, abilityForJs, method)
            return AbilityMethodInfo(abilityForJs, method, forJs.name, forJs.param.java)
        }
        return null
    }

    private fun checkJsMethodInDebug(context: Context, abilityForJs: AbilityForJs, method: Method) {
        if (!WebContainer.isDebug()) return
        val clazz = abilityForJs::class.java
        // This requires a direct subclass, so a class extending another subclass of AbilityForJs
        // is flagged too.
        if (clazz.superclass != AbilityForJs::class.java) {
            Logger.showThrowDialogInDebug(
                { context },
                { IllegalStateException("使用了AbilityMethodForJs注解的方法，它所在的类必须继承自AbilityForJs，错误类：${clazz.name}") },
            )
        }
        if (method.parameterTypes.size != 1) {
            Logger.showThrowDialogInDebug(
                { context }, { IllegalStateException("AbilityMethodForJs注解的方法参数长度必须为1，错误类：${clazz.name}，错误方法：${method.name}") }
            )
        }
        if (method.parameterTypes[0] != JsReq::class.java) {
            Logger.showThrowDialogInDebug(
                { context }, { IllegalStateException(
                    "AbilityMethodForJs注解的方法参数类型必须为JsReq，错误类：${clazz.name}，错误方法：${method.name}"
                ) }
            )
        }
    }

    private fun checkWebViewMethodInDebug(
        context: Context,
        method: Method,
        abilityForJs: AbilityForJs,
    ) {
        if (!WebContainer.isDebug()) return
        if (method.parameterTypes.size != 1) {
            Logger.showThrowDialogInDebug(
                { context }, { IllegalStateException(
                    "AbilityMethodForWeb注解的方法参数长度必须为1，错误类：${abilityForJs::class.java.name}，错误方法：${method.name}"
                ) }
            )
        }
        // Either NMReq or WebViewReq is accepted as the single parameter.
        if (method.parameterTypes[0] != NMReq::class.java && method.parameterTypes[0] != WebViewReq::class.java) {
            Logger.showThrowDialogInDebug(
                { context }, { IllegalStateException(
                    "AbilityMethodForWeb注解的方法参数类型必须为WebViewReq，错误类：${abilityForJs::class.java.name}，错误方法：${method.name}"
                ) }
            )
        }
    }

    /**
     * 检查方法名是否重复
     */
    private fun checkMethodDuplicate(nameAndMethods: List<Pair<String, AbilityMethodInfo>>) {
        if (!WebContainer.isDebug()) return
        val map: MutableMap<String, AbilityMethodInfo> = hashMapOf()
        nameAndMethods.forEach {
            // put returns the previous value for the key, so non-null means the name is taken. For
            // example, two classes each exposing an unaliased close method throw here, naming both
            // owners.
            map.put(it.first, it.second)?.let { duplicate ->
                throw IllegalStateException("ability method ${it.first} is duplicate, at ${duplicate.owner} and ${it.second.owner}")
            }
        }
    }
}
