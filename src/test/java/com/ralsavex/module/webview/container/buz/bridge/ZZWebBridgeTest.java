/*
 * Drives ZZWebBridge through the harness from whitelisted and non-whitelisted pages. Each test
 * checks both the callback script and the call's side effect: the clipboard content, a value read
 * back, or no answer at all.
 */
package com.ralsavex.module.webview.container.buz.bridge;

import android.content.ClipboardManager;
import android.content.Context;

import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page calls executeCmd(name, json) on ralsavexMApplication; the ability ClassCenter registered runs and calls back. */
@RunWith(RobolectricTestRunner.class)
public class ZZWebBridgeTest {

    /**
     * Returns the text of the clipboard's first item, or null when the clipboard holds no clip.
     */
    private static String clip(WebPageHarness web) {
        ClipboardManager clipboard = (ClipboardManager) web.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // String.valueOf turns a null text into "null" rather than returning null.
        return clipboard.hasPrimaryClip() ? String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()) : null;
    }

    @Test
    public void pageCallRunsTheRegisteredAbilityAndCallsBack() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);

            String js = web.call(page, "copyTextToClipBoard", "{\"clipText\":\"p5 order 42\"}");

            assertEquals("p5 order 42", clip(web));
            assertTrue(js, js.contains("\"code\":\"0\""));
        }
    }

    @Test
    public void shellReadAnswersTheValueShellWriteStored() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);

            // The write and the read are separate calls, so the stored value must outlive the
            // first call's callback.
            assertTrue(web.call(page, "shellWrite", "{\"key\":\"p5note\",\"value\":\"order 42\"}").contains("\"code\":\"0\""));
            String js = web.call(page, "shellRead", "{\"key\":\"p5note\"}");

            assertTrue(js, js.contains("\"value\":\"order 42\""));
        }
    }

    @Test
    public void callWithAnotherProtocolVersionIsAnsweredAsV1() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            // The interface is taken directly so that the three-argument executeCmd, which takes a
            // protocol version first, can be called.
            ZZWebBridge bridge = (ZZWebBridge) shadowOf(WebPageHarness.webView(page)).getJavascriptInterface("ralsavexMApplication");

            // Runs on a thread named JavaBridge and is joined, as the harness does; the callback
            // name travels inside the JSON because the harness adds none here.
            Thread call = new Thread(() -> bridge.executeCmd("v3", "copyTextToClipBoard", "{\"clipText\":\"p5 order 42\",\"callback\":\"p5v3\"}"), "JavaBridge");
            call.start();
            call.join();
            String js = web.await(page, "p5v3");

            assertTrue(js, js.contains("\"code\":\"0\""));
        }
    }

    @Test
    public void pageOffTheApiHostListGetsNoAbility() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            // m.yunfan.example may be opened, but it is not on the hosts allowed to call native methods.
            BaseWebContainerActivity page = web.open("https://m.yunfan.example/standin/p5.html");

            // Null means no callback for this call became the last evaluated script within await's
            // 10 s.
            assertNull(web.call(page, "copyTextToClipBoard", "{\"clipText\":\"from a foreign page\"}"));
            // Checks the side effect as well: the text never reached the clipboard.
            assertFalse("from a foreign page".equals(clip(web)));
        }
    }
}
