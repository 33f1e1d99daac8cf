/*
 * Supplies one instance, built on first access under a lock, owning an empty private popup-message
 * list.
 */
package com.ralsavex.uilib.manager

class ModulePopupWindowConfigCache private constructor() {
    private val queue: ArrayList<PopupMessage>

    companion object {
        val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ModulePopupWindowConfigCache()
        }
    }

    init {
        queue = ArrayList()
    }
}
