/*
 * Callback contract for receiving permission request results by request code.
 */
package com.ralsavex.module.webview.container.buz.bridge

interface IOnRequestPermissionsResult {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
