/*
 * Tallies increase calls for one template. Each call bumps count and stamps lastTime in epoch
 * milliseconds, which stays 0 until the first call.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class TemplateAndCount(val template: TemplateModel) {
    var count = 0
        private set
    var lastTime = 0L
        private set

    fun increase() {
        count++
        lastTime = System.currentTimeMillis()
    }
}
