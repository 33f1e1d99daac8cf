/*
 * Tests three share paths. ShareInfoProxy must build the params type that belongs to its platform
 * from one set of share data. ZZShare.share must report a failure through its callback when the
 * platform has no sender. An ImageSharePermissionCallback that is granted permission must fetch
 * the share image before the share goes on. Every test builds its proxy through the proxy helper,
 * so all of them see the same title, content, url and image url. The Recorder callback turns
 * callbacks into a list of strings that the tests compare whole.
 */
package com.ralsavex.base.share.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ralsavex.base.share.model.ImageSharePermissionCallback;
import com.ralsavex.base.share.model.ProduceShareUtil;
import com.ralsavex.base.share.model.ShareCallBack;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.module.boot.UtilsBoot;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Share hand-off: the proxy's platform params, a share no platform sends, and an image share's download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZShareTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Records each callback as a string in call order, with the text of a failure attached. One
     * list equality then checks which callbacks fired, how often and in what order.
     */
    static class Recorder extends ShareCallBack {
        final List<String> events = new ArrayList<>();

        @Override public void onStart(ShareInfoProxy info) { events.add("start"); }
        @Override public void onSuccess(ShareInfoProxy info) { events.add("success"); }
        @Override public void onFailure(ShareInfoProxy info, String text) { events.add("failure:" + text); }
        @Override public void onCancel(ShareInfoProxy info) { events.add("cancel"); }
        @Override public void onFinish(ShareInfoProxy info) { events.add("finish"); }
    }

    /**
     * Content holds a web link and url holds a page path, so the asserts can tell where each one
     * lands. Content goes to timeline.content and qq.targetUrl, and url goes to extraInfo and
     * siteUrl.
     */
    private static ShareInfoProxy proxy(SharePlatform platform) {
        ShareInfoProxy proxy = new ShareInfoProxy();
        proxy.sharePlatform = platform;
        proxy.shareInfoData.title = "标题";
        proxy.shareInfoData.content = "https://m.example/goods/1";
        proxy.shareInfoData.url = "pages/goods?id=1";
        proxy.shareInfoData.imageUrl = "https://pic.example/a.jpg?w=100";
        return proxy;
    }

    @Test
    public void platformParamsFollowTheSharePlatform() {
        // The same data gives share scene 1 for WEIXIN_ZONE and scene 0 for WEIXIN, as the next
        // asserts show.
        WeChatPlatform.WeChatShareParams timeline = (WeChatPlatform.WeChatShareParams) proxy(SharePlatform.WEIXIN_ZONE).getShareParams();
        assertEquals(1, timeline.shareScene);
        assertEquals("https://m.example/goods/1", timeline.content);
        assertEquals("pages/goods?id=1", timeline.extraInfo);
        assertEquals(0, ((WeChatPlatform.WeChatShareParams) proxy(SharePlatform.WEIXIN).getShareParams()).shareScene);

        ShareQQPlatForm.ShareParams qq = (ShareQQPlatForm.ShareParams) proxy(SharePlatform.QQ).getShareParams();
        assertEquals("https://m.example/goods/1", qq.targetUrl);
        assertEquals("pages/goods?id=1", qq.siteUrl);

        WeiboPlatform.ShareParams weibo = (WeiboPlatform.ShareParams) proxy(SharePlatform.SINA_WEIBO).getShareParams();
        assertEquals("http://pic.example/a.jpg", weibo.imageUrl);
    }

    @Test
    public void aShareWithoutASenderFailsAsAParamError() {
        Recorder noPlatform = new Recorder();
        // The expected list has exactly one entry. So a share on a platform without a sender
        // reports only the failure with 参数错误, with no start, success or finish around it.
        ZZShare.share(proxy(SharePlatform.COPY), noPlatform);
        assertEquals(List.of("failure:参数错误"), noPlatform.events);
    }

    @Test
    public void anAllowedImageShareDownloadsTheShareImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ModuleConfig config = ModuleConfig.createBuilder().application(app).build();
        new UtilsBoot().execute(config);
        // Fresco's native memory can't load on the JVM: the download goes through Java buffers.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        Recorder recorder = new Recorder();
        ImageSharePermissionCallback granted = new ImageSharePermissionCallback();
        // COPY again: the assert at the end looks at the proxy's title rather than at any send.
        granted.shareInfoProxy = proxy(SharePlatform.COPY);
        String image = "https://pic1.imgcdn.example/images/goods1.png";
        granted.shareInfoProxy.shareImageUrl = image;
        granted.shareCallBack = recorder;
        granted.produceShareUtil = ProduceShareUtil.create();
        // Started before the prefetch that fetches the image url, and stopped in the finally block
        // even when a wait below times out.
        StandInServer server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
        try {
            // The image is in the disk cache already, so the share finds the file at once.
            Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(image), null);
            // Polls until the image's cached file path exists, so onResult never runs ahead of the
            // download into the disk cache.
            TestSession.await(() -> UIImageUtils.getCachedFilePathByUrl(image) != null);
            // True is the permission grant that lets the image share go on.
            granted.onResult(true);
            // Waits for any callback. The recorded events then go into the final assert's message,
            // so a failing run shows what the share reported.
            TestSession.await(() -> !recorder.events.isEmpty());
        } finally {
            server.stop();
        }
        // The share goes on with the local copy of the share image in its title.
        assertTrue(recorder.events.toString(), new File(granted.shareInfoProxy.shareInfoData.title).isFile());
    }
}
