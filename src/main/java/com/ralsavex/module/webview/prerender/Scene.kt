/*
 * Sealed base for scene kinds, each identified by a type string.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
sealed class Scene(val type: String) {
}
