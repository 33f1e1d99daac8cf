/*
 * Keeps a table from each bridge class to its ability classes. At startup the table is filled
 * through register. Later, createBridgeInstance creates one bridge object per registered bridge
 * class, with that bridge's abilities attached. The debug listing reads the same table through
 * reflection.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.content.Context


import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityDebugInfo
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb

import java.util.HashMap
import java.util.LinkedList

import kotlin.reflect.KClass

/**
 * 为Bridge与JsAbility的注册表
 * 方便查找使用
 */
class AbilityRegistry {
    /**
     * Each ability list keeps the order of registration. The order of bridge classes in this map
     * is not defined.
     */
    private val bridgeAndAbility = HashMap<KClass<out AbsJsBridge>, MutableList<Class<out AbilityForJs>>>()

    private fun getNameFromAbility(ability: Annotation): String? {
        return when (ability) {
            is AbilityMethodForWeb -> {
                ability.name
            }
            is AbilityMethodForJs -> {
                ability.name
            }
            else -> null
        }
    }

    /**
     * Outside debug builds this returns an empty list. Each bridge class is created just to read
     * its interface name, so it needs a no-argument constructor. If two bridges share a name,
     * mapKeys keeps only the later entry.
     */
    fun getRegisterInfoForDebug(abilityAnnotationClasses: List<Class<out Annotation>>): List<AbilityDebugInfo> {
        if (WebContainer.isDebug()) {
            val result = LinkedList<AbilityDebugInfo>()
            // 以 Bridge 的 interfaceName 为 key
            val bridgeNameAndAbility =
                bridgeAndAbility.mapKeys { (t) -> t.java.newInstance().getJavascriptInterfaceName() }
            bridgeNameAndAbility.forEach { (key, u) ->
                u.forEach { abilityClass ->
                    val methods = abilityClass.declaredMethods
                    methods.forEach { method ->
                        for (annotationClass in abilityAnnotationClasses) {
                            val ability = method.getAnnotation(annotationClass) ?: continue
                            result.add(
                                AbilityDebugInfo(
                                    _bridge = key,
                                    _owner = abilityClass.name,
                                    _method = method.name,
                                    _alias = getNameFromAbility(ability),
                                    _annotation = annotationClass.simpleName
                                )
                            )
                            // Only the first matching annotation type in the given list is
                            // recorded, so each method gives at most one entry.
                            break
                        }
                    }
                }
            }
            return result
        } else return LinkedList()
    }

    fun register(bridgeClass: KClass<out AbsJsBridge>, abilityClass: Class<out AbilityForJs>) {
        // The list for a bridge is created and stored the first time that bridge is registered.
        val abilityList = bridgeAndAbility[bridgeClass] ?: mutableListOf<Class<out AbilityForJs>>().apply {
            bridgeAndAbility[bridgeClass] = this
        }
        if (abilityClass !in abilityList) {
            abilityList.add(abilityClass)
        } else if (WebContainer.isDebug()) {
            throw IllegalStateException("abilityClass $abilityClass is duplicate")
        }
    }


    fun createBridgeInstance(context: Context, jsContainer: IJsContainer): List<AbsJsBridge> {
        val bridgeList = mutableListOf<AbsJsBridge>()
        for ((bridgeCls, abilityCls) in bridgeAndAbility) {
            // Each bridge is created by reflection and given its ability groups and ability
            // methods before it is returned.
            val bridge = runCatching {
                // 通过反射实例化 Bridge
                val bridge = bridgeCls.java.newInstance()
                val abilityGroups = AbilityUtil.generateAbilityGroups(abilityCls)
                bridge.initBridge(
                    context, jsContainer, abilityGroups,
                    AbilityUtil.generateAbilityMethods(abilityGroups, jsContainer)
                )
                bridge
            }.getOrElse {
                if (WebContainer.isDebug()) throw it
                WebContainer.reportWebException("create bridge instance error", it)
                null
            }
            if (bridge != null) {
                bridgeList.add(bridge)
            }
        }
        return bridgeList
    }
}
