/*
 * Full-screen debug host that falls back to the tool list fragment when no fragment class was
 * supplied.
 */
package com.ralsavex.zzkit.core.base

import android.os.Bundle
import android.view.ViewGroup
import com.ralsavex.zzkit.core.ui.WelsaTixFragment

/**
 * 以弹窗形式展示的调试页：未指定 fragment_class 时展示调试工具列表
 */
open class DebugDialogActivity : DebugActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getSerializableExtra("fragment_class") == null) {
            intent.putExtra("fragment_class", WelsaTixFragment::class.java)
        }
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, when the window exists, and stretches it to fill both
        // dimensions.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
