/*
 * Boots a test session and serves an icon from StandInServer. Checks that ImageLoaderV4 fills an
 * ImageView, and that Glide's first loader for a GlideUrl is the app's OkHttpUrlLoader.
 */
package com.ralbenor.platformsdk.logic.core.image;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.ralsavex.zztong.TestSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Path;

import standin.StandInServer;

/**
 * The workbench tool icons: ImageLoaderV4 loads them through Glide, which finds the
 * app's @GlideModule and fetches over the app's OkHttp loader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpImageGlideModuleTest {
    private static final String ICON = "https://pic1.cdn.example/images/tool-goods.png";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void toolIconLoadsThroughTheAppsImageModule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.boot(app);
        StandInServer server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
        try {
            ImageView icon = new ImageView(app);
            // Glide waits for a view's size before loading, so the view is laid out at 40 by 40
            // first.
            icon.layout(0, 0, 40, 40);
            ImageLoaderV4.getInstance().displayAllTypeImage(app, ICON, icon);
            // Waits until the drawable is set; the assertion fails if it never arrives.
            assertTrue(TestSession.await(() -> icon.getDrawable() != null));
            // The first loader being OkHttpUrlLoader shows that the app's module took the place of
            // Glide's default URL loader.
            assertTrue(Glide.get(app).getRegistry().getModelLoaders(new GlideUrl(ICON)).get(0) instanceof OkHttpUrlLoader);
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
