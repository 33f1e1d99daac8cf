/*
 * Opens a page whose URL asks for webShowType=1 and bottom gravity. It checks that the route
 * starts a WebViewDialogActivity, and that WebDialog finds that activity's DialogStyleLayout from
 * the container layout. A closeOnTouchOutside call with enabled "0" must then turn outside touch
 * off and call back with '0'.
 */
package com.ralsavex.module.webview.dialog;

import com.ralsavex.module.dialog_style_layout.DialogStyleLayout;
import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;
import com.ralsavex.zztong.webview.wrapper.view.WebViewDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A URL asking for the dialog show type opens the web dialog, whose page sets its outside-touch rule. */
@RunWith(RobolectricTestRunner.class)
public class WebDialogTest {

    @Test
    public void dialogUrlOpensTheWebDialogAndThePageSetsItsOutsideTouchRule() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE + "?webShowType=1&wvGravity=bottom");

            assertTrue(page.getClass().getName(), page instanceof WebViewDialogActivity);
            DialogStyleLayout dialog = ((WebViewDialogActivity) page).getDialogStyleLayout();
            // WebDialog must find the very same instance the activity holds, not an equal copy.
            assertSame(dialog, WebDialog.INSTANCE.findDialogStyleLayout(WebPageHarness.layout(page)));
            // Outside touch is on before the page changes it.
            assertTrue(dialog.getOutsideTouchable());

            String js = web.call(page, "closeOnTouchOutside", "{\"enabled\":\"0\"}");

            // The callback's first argument is the string '0'.
            assertTrue(js, js.contains("('0'"));
            assertFalse(dialog.getOutsideTouchable());
        }
    }
}
