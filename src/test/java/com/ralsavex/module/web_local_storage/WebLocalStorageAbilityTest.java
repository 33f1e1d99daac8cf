/*
 * Checks the native storage bridge through WebPageHarness. A value set by one opened page persists
 * for another page opened later in the same harness. Each call returns a JSON string whose code
 * field is "0" on success and "-1" for a missing key, and the try-with-resources closes the
 * harness even when an assertion fails.
 */
package com.ralsavex.module.web_local_storage;

import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A page stores a value natively, reads it back in a later page, and after removal the key is reported missing. */
@RunWith(RobolectricTestRunner.class)
public class WebLocalStorageAbilityTest {

    @Test
    public void pageStoresReadsAndRemovesANativeItem() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity first = web.open(WebPageHarness.PAGE);
            assertTrue(web.call(first, "setNativeStorageItem", "{\"key\":\"draft\",\"value\":\"p5 note\"}").contains("\"code\":\"0\""));

            // A different URL makes this a separate page, so reading the value here shows it is
            // stored natively rather than in the first page.
            BaseWebContainerActivity later = web.open(WebPageHarness.PAGE + "?later=1");
            String read = web.call(later, "getNativeStorageItem", "{\"key\":\"draft\"}");
            assertTrue(read, read.contains("\"code\":\"0\"") && read.contains("\"value\":\"p5 note\""));

            assertTrue(web.call(later, "removeNativeStorageItem", "{\"key\":\"draft\"}").contains("\"code\":\"0\""));
            String gone = web.call(later, "getNativeStorageItem", "{\"key\":\"draft\"}");
            // After removal the same read reports code -1 rather than an empty value.
            assertTrue(gone, gone.contains("\"code\":\"-1\""));
        }
    }
}
