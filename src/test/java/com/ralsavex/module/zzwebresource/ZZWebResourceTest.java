package com.ralsavex.module.zzwebresource;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.module.zzwebresource.ability.skeleton.widget.SkeletonView;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19: the WebView's requests through the container's client start the fetch of the skeleton config from the
 * offline server (data.json web.skeleton), the skeleton image is downloaded, and a page whose URL matches its route
 * shows it while loading.
 * (Offline packages themselves carry RSA-signed digests that only the real server can make, so a package from the
 * stand-in is never taken; the skeleton is the part of the offline resources the stand-in can serve.)
 */
@RunWith(RobolectricTestRunner.class)
public class ZZWebResourceTest {

    private static SkeletonView skeletonOf(View view) {
        if (view instanceof SkeletonView) {
            return (SkeletonView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SkeletonView found = skeletonOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean showsImage(SkeletonView skeleton) {
        return skeleton.getVisibility() == View.VISIBLE && skeleton.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) skeleton.getDrawable()).getBitmap() != null;
    }

    @Test
    public void matchingPageShowsTheDownloadedSkeletonWhileLoading() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            boolean shown = false;
            // The WebView's first resource request starts the fetch of the skeleton config and image; a later load of
            // the page shows it.
            for (int i = 0; i < 5 && !shown; i++) {
                String url = "https://app.market.example/p5skeleton/list?i=" + i;
                BaseWebContainerActivity page = web.open(url);
                SkeletonView skeleton = skeletonOf(WebPageHarness.layout(page));
                TestSession.settle(() -> showsImage(skeleton), 1_000);
                shown = showsImage(skeleton);
                if (!shown) {
                    WebView view = WebPageHarness.webView(page);
                    shadowOf(view).getWebViewClient().shouldInterceptRequest(view, url);
                    TestSession.settle(() -> false, 2_000);
                }
            }
            assertTrue(shown);

            SkeletonView other = skeletonOf(WebPageHarness.layout(web.open(WebPageHarness.PAGE)));
            TestSession.settle(() -> false, 1_000);
            assertFalse(showsImage(other));
        }
    }
}
