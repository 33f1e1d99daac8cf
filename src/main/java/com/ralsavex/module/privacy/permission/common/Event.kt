/*
 * Events pair an action string with an optional payload. Each subclass fixes the payload type and
 * defines the action constants it is used with.
 */
package com.ralsavex.module.privacy.permission.common

import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.PermissionDetail
import com.ralsavex.module.privacy.permission.UsageScene

import kotlin.Triple

/**
 * Because T is declared out, a subclass event can be passed where Event<Any> is expected.
 */
sealed class Event<out T>(
    val action: String,
    val payload: T? = null
) {

    /**
     * Passes no payload, so payload is always null.
     */
    class Launch(action: String) : Event<Any>(action) {
        companion object {
            const val ACTION_SYSTEM_PERMISSION_PAGE_LAUNCH = "system_permission_page_launch"
            const val ACTION_SCENE_PERMISSION_PAGE_LAUNCH = "scene_permission_page_launch"
        }
    }

    class ClickWithMultiPermission(
        action: String,
        payload: List<PermissionDetail>
    ) : Event<List<PermissionDetail>>(action, payload) {
        companion object {
            const val ACTION_SCENE_PERMISSION_PAGE_CLICK_SETTINGS = "scene_permission_page_click_settings"
            const val ACTION_SYSTEM_PERMISSION_PAGE_CLICK_ITEM = "system_permission_page_click_item"
        }
    }

    /**
     * The payload is a usage scene, its list of basic permissions and a Boolean value.
     */
    class ClickWithSceneState(
        action: String,
        payload: Triple<UsageScene, List<PermissionBasic>, Boolean>
    ) : Event<Triple<UsageScene, List<PermissionBasic>, Boolean>>(action, payload) {
        companion object {
            const val ACTION_SCENE_PERMISSION_PAGE_SWITCH_CHANGED = "scene_permission_page_switch_changed"
        }
    }
}
