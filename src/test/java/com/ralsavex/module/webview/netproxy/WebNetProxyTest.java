package com.ralsavex.module.webview.netproxy;

import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 18: the page's ajax goes through onAjaxRequest to native OkHttp, which marks it as proxied and hands the answer back. */
@RunWith(RobolectricTestRunner.class)
public class WebNetProxyTest {

    @Test
    public void pageAjaxGoesThroughTheNativeProxyAndItsAnswerComesBack() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);

            // The server's echo answers what the request carried.
            String js = web.call(page, "onAjaxRequest", "{\"url\":\"https://app.market.example/__standin/echo?orderId=42\","
                    + "\"method\":\"GET\",\"headers\":{\"X-Page\":\"p5\"}}");

            assertTrue(js, js.contains("\"code\":\"0\""));
            assertTrue(js, js.contains("\"statusCode\":200"));
            assertTrue(js, js.contains("native-proxy") && js.contains("x-page") && js.contains("orderId"));
        }
    }
}
