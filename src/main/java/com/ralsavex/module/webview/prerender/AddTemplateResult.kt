/*
 * Outcome of adding a template: a success flag plus an optional message.
 */
package com.ralsavex.module.webview.prerender

class AddTemplateResult(val success: Boolean, val message: String?)
