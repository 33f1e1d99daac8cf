/*
 * A ClickableSpan for a stretch of text that draws without an underline and passes each click to
 * the SpanClickListener given at construction. Both overrides first ask the Robust PatchProxy
 * whether a patch handles the call, and return early if it does. The click path is wrapped in NBS
 * click-event instrumentation, which is entered on arrival and exited on every return path.
 */
package com.ralsavex.zztong.mvp.login.span

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 点击事件范围ClickSpan，不显示下划线
 */
@NBSInstrumented
class PrivacyProtocolSimplifyURLSpan(context: Context, private val clickListener: SpanClickListener) :
    ClickableSpan() {
    /**
     * super is not called, so the link color that ClickableSpan would normally apply is not set
     * either. The text keeps the surrounding paint's color, and only the underline is turned off.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        if (PatchProxy.proxy(
                arrayOf<Any>(textPaint),
                this,
                changeQuickRedirect,
                false,
                16591,
                arrayOf<Class<*>>(TextPaint::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        textPaint.isUnderlineText = false
    }

    override fun onClick(view: View) {
        // Entered before the patch check, so the exit calls below are matched on both the patched
        // and the normal path.
        NBSActionInstrumentation.onClickEventEnter(view)
        if (PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                changeQuickRedirect,
                false,
                16592,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        // The view passed on is the widget that holds the spanned text.
        clickListener.onSpanClick(view)
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Static hook consulted by both overrides; while it is null, neither is patched.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
