/*
 * Single-method callback that hands back one result of type T.
 */
package com.ralsavex.module.privacy.permission.common

fun interface OnPermissionResultCallback<T> {
    fun onResult(result: T)
}
