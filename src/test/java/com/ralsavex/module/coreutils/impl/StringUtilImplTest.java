/*
 * Tests two string utilities. The AES pair must round-trip a text under one key.
 * getPartClickableString must make each link that Linkify finds in a text clickable, with every
 * link's click reaching the dealer of the one span it is given.
 */
package com.ralsavex.module.coreutils.impl;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** The string utilities the modules share through UtilExport.STRING. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilImplTest {

    @Test
    public void decryptAESGivesBackWhatEncryptAESWasGivenWithTheSameKey() {
        byte[] sealed = UtilExport.STRING.encryptAES("merchant 1001", "shop-key");
        // decryptAES returns bytes, decoded here as UTF-8 so they compare with the original text.
        assertEquals("merchant 1001", new String(UtilExport.STRING.decryptAES(sealed, "shop-key"), StandardCharsets.UTF_8));
    }

    @Test
    public void everyLinkInTheTextStaysClickable() {
        // A one-element array lets the lambda below count clicks, since a local it captures must
        // be effectively final.
        int[] clicks = {0};
        SpanUtil.HaveUrlClickableSpan span = SpanUtil.getTelSpan();
        span.setUrl("tel:10086");
        span.setLinkDealer((url, type, widget) -> clicks[0]++);
        // The text holds two web urls and only one span is passed in. The asserts expect a
        // ClickableSpan on each url, and both must reach the dealer set above.
        SpannableStringBuilder text = UtilExport.STRING.getPartClickableString(
                "see https://a.example.com and https://b.example.com", span, Linkify.WEB_URLS);

        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // The dealer here ignores its widget argument, so a null view is enough to fire each
            // click.
            link.onClick(null);
        }
        assertEquals(2, clicks[0]);
    }
}
