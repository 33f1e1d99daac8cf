/*
 * Groups clickable text spans. HaveUrlClickableSpan is an empty abstract base over ClickableSpan,
 * and TelSpan extends it with a click handler that performs no action of its own and a draw-state
 * override that leaves the paint untouched.
 */
package com.ralsavex.util.impl;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description : 字体操作相关的工具类
 */
@Deprecated
public class SpanUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static abstract class HaveUrlClickableSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

    }


    @NBSInstrumented
    public static class TelSpan extends HaveUrlClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View widget) {
            // Enter and exit are paired on both paths, so the instrumentation sees every click end
            // even when PatchProxy takes over.
            NBSActionInstrumentation.onClickEventEnter(widget);
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 13756, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * 禁用改变文字的颜色
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Not calling super keeps ClickableSpan from applying its link color and underline, so
            // the span text keeps its surrounding style.
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 13757, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                return;
            }
        }
    }

}
