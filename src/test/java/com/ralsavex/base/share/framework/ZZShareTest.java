/*
 * Checks how ShareInfoProxy maps one set of shareInfoData onto each platform's params, and that
 * ZZShare.share with the COPY platform reports only a failure. proxy() builds an identical proxy
 * for each platform, so any difference in the results comes from the chosen SharePlatform alone.
 */
package com.ralsavex.base.share.framework;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralsavex.base.share.model.ShareCallBack;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.proxy.ShareInfoProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Share hand-off: the proxy's platform params, and a share no platform sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZShareTest {

    /**
     * Records each callback in call order, with the failure text appended, so a whole share can be
     * compared as a single list.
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
     * Gives every field a distinct value (content is a web link, url a page path, imageUrl a link
     * with a query) so each mapped field can be traced back to its source.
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
        // For WEIXIN_ZONE, content stays content and url becomes extraInfo. Its shareScene is 1,
        // while plain WEIXIN gives 0.
        WeChatPlatform.WeChatShareParams timeline = (WeChatPlatform.WeChatShareParams) proxy(SharePlatform.WEIXIN_ZONE).getShareParams();
        assertEquals(1, timeline.shareScene);
        assertEquals("https://m.example/goods/1", timeline.content);
        assertEquals("pages/goods?id=1", timeline.extraInfo);
        assertEquals(0, ((WeChatPlatform.WeChatShareParams) proxy(SharePlatform.WEIXIN).getShareParams()).shareScene);

        // For QQ, content becomes targetUrl and url becomes siteUrl.
        ShareQQPlatForm.ShareParams qq = (ShareQQPlatForm.ShareParams) proxy(SharePlatform.QQ).getShareParams();
        assertEquals("https://m.example/goods/1", qq.targetUrl);
        assertEquals("pages/goods?id=1", qq.siteUrl);

        WeiboPlatform.ShareParams weibo = (WeiboPlatform.ShareParams) proxy(SharePlatform.SINA_WEIBO).getShareParams();
        assertEquals("http://pic.example/a.jpg", weibo.imageUrl);
    }

    @Test
    public void aShareWithoutASenderFailsAsAParamError() {
        Recorder noPlatform = new Recorder();
        ZZShare.share(proxy(SharePlatform.COPY), noPlatform);
        // COPY reports a single failure with the text 参数错误, with no start or finish before or
        // after it.
        assertEquals(List.of("failure:参数错误"), noPlatform.events);
    }
}
