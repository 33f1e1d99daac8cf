/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.ralsavex.baymax.core.business.launch

class LaunchTraceActionType {
    companion object
}
