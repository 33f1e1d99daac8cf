/*
 * Function object that returns a new, empty, insertion-ordered LinkedHashSet on every call.
 */
package com.ralsavex.module.webview.container.widget

object MarksSetProvider : () -> Set<String> {

    override fun invoke(): Set<String> {
        return createMarks()
    }

    private fun createMarks(): MutableSet<String> {
        return LinkedHashSet()
    }
}
