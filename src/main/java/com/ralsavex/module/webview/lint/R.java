package com.ralsavex.module.webview.lint;

/**
 * 程序中定义的R.
 */
public final class R {
    private R() {
    }
}
