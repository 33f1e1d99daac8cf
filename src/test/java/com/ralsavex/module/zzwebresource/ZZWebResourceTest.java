package com.ralsavex.module.zzwebresource;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.module.zzwebresource.ability.skeleton.widget.SkeletonView;
import com.ralsavex.module.zzwebresource.common.utils.DownloadUtils;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WebView's requests through the container's client start the fetch of the offline resources: the
 * skeleton config (data.json web.skeleton), whose image is downloaded and shown while a page whose URL matches its
 * route loads, and the offline packages (web.offlineConfig, web.offlinePackages), which are downloaded and then
 * checked against their RSA-signed digests. Only the real server can sign them, so the stand-in's package is refused.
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
            // A fresh process: no skeleton config fetched in the last two minutes, and none loading (Robolectric keeps
            // static state, and an earlier test's fetch can end after that test, its last step lost with the looper).
            ReflectionHelpers.setField(ZZWebResource.skeleton(), "mLastUpdateConfigTime", 0L);
            ReflectionHelpers.setField(ZZWebResource.skeleton(), "mLoading", false);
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

    @Test
    public void offlinePackageConfigLoadsAndTheFetchedPackageIsRefusedByItsDigest() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            // A fresh process: no refresh in the last two minutes, and none loading (Robolectric keeps static state).
            ZZWebResource.resources().resetLastUpdateConfigTime();
            ReflectionHelpers.setField(ZZWebResource.resources(), "mLoading", false);
            String url = "https://m.shop.example/zzt/offline/index.html";
            WebView view = WebPageHarness.webView(web.open(url));
            shadowOf(view).getWebViewClient().shouldInterceptRequest(view, url);
            Path fetched = web.state.resolve("logs/offline.log");
            TestSession.settle(() -> Files.exists(fetched) && !ZZWebResource.resources().isLoading(), 15_000);

            assertTrue(Files.readString(fetched).contains("package p5offline ver 2"));
            // The config list is in use, without the refused package.
            assertEquals("1", ZZWebResource.resources().getOfflineState());
            assertEquals(0, ZZWebResource.resources().availablePackages().length);
        }
    }

    @Test
    public void aPackageMissingOnTheServerIsNotCountedAsDownloaded() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            Path dir = Files.createTempDirectory("offline");
            assertFalse(DownloadUtils.downloadFile("https://h5offline.example/pkg/p5offline/9.base.zip", dir.toString(), "9.base.zip"));
        }
    }
}
