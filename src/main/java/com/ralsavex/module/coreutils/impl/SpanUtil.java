/*
 * Builds clickable spans for telephone links: getTelSpan hands out a TelSpan, setUrl stores a link
 * only if it starts with "tel:", and setLinkDealer supplies the LinkClickDealer that gets that
 * link, a link type and the clicked view. Until a link is accepted, the span ignores clicks and
 * leaves the text paint as it is. Most methods first offer the call to PatchProxy and return its
 * result when it is supported.
 */
package com.ralsavex.module.coreutils.impl;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.coreutils.interf.LinkClickDealer;

public class SpanUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new TelSpan, which does nothing until setUrl and setLinkDealer have been called on
     * it.
     */
    public static TelSpan getTelSpan(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3038, new Class[]{}, TelSpan.class);
        if (proxy.isSupported) {
            return (TelSpan) proxy.result;
        }
        return  new TelSpan();
    }

    public static abstract class HaveUrlClickableSpan extends ClickableSpan{
        public static ChangeQuickRedirect changeQuickRedirect;


        public abstract void setLinkDealer(LinkClickDealer dealer);

        public abstract boolean setUrl(String tel);
    }

    @NBSInstrumented
    public static class TelSpan extends HaveUrlClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        private LinkClickDealer dealer;
        private String mTelUrl;

        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 3040, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // A click is handled only when setUrl has accepted a link and a non-null dealer is
            // set. The exit hook runs on every path, including the early return above.
            if(dealer!=null&&mTelUrl!=null) {
                // 4: link type of a telephone link
                dealer.deal(mTelUrl,4,widget);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void setLinkDealer(LinkClickDealer dealer) {
            this.dealer = dealer;
        }

        @Override
        public boolean setUrl(String tel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tel}, this, changeQuickRedirect, false, 3039, new Class[]{String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // Matching is case-sensitive, and a rejected value leaves any earlier link in place.
            // For example, setUrl("tel:123") then setUrl("mailto:a") keeps "tel:123", and the
            // second call returns false.
            if(tel != null && tel.startsWith("tel:")){
                mTelUrl = tel;
                return true;
            }else {
                return false;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 3041, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                return;
            }
            // super is not called, so a span with no link draws with the paint unchanged.
            if(mTelUrl != null) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }
    }
}
