/*
 * Deprecated class whose only member is the static changeQuickRedirect hot-patch hook field.
 */
package com.ralsavex.okhttpcontroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
@Deprecated
public class OkHttpClientFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
}
