/*
 * Single-method callback that receives the PermissionStatus values of a request.
 */
package com.ralsavex.module.privacy.permission.common

import com.ralsavex.module.privacy.permission.PermissionStatus

fun interface OnPermissionResultStatusCallback {
    fun onResult(status: Array<out PermissionStatus>)
}
