/*
 * Callback through which PrivacyProtocolSimplifyURLSpan reports a click, together with the clicked
 * view.
 */
package com.ralsavex.zztong.mvp.login.span

import android.view.View

interface SpanClickListener {

    fun onSpanClick(widget: View)

}
