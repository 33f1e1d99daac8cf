/*
 * Shows BaseShareDialog in a bare FragmentActivity, clicks its WeChat item and checks both what
 * reached the IWXAPI and what the lifecycle listener heard. The utility and network modules are
 * booted and StandInServer is running before the click, because the thumbnail comes from the image
 * URL. BasePageConfig.wxApi is replaced by a dynamic proxy, so sendReq is captured in memory
 * instead of going to an app.
 */
package com.ralsavex.base.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ralsavex.base.R;
import com.ralsavex.base.init.BasePageConfig;
import com.ralsavex.base.share.interf.AbsShareLifecycleListener;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.view.BaseShareDialogViewProvider;
import com.ralsavex.base.share.vo.BaseShareDialogParam;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.module.boot.NetworkBoot;
import com.ralsavex.zztong.module.boot.UtilsBoot;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The share dialog's WeChat item hands the link, with a thumbnail of its image, to WeChat; the listener
 * hears the share start and finish. The WeChat SDK's classes come without stack map frames, which the test JVM
 * requires: instrumenting them lets Robolectric write the frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.tencent.mm.opensdk")
public class BaseShareDialogTest {
    /**
     * Gives StandInServer a state folder that is removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void weixinItemSendsTheLinkToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ModuleConfig config = ModuleConfig.createBuilder().application(app).build();
        // UtilsBoot runs before NetworkBoot and both take the same config; the share only starts
        // after both.
        new UtilsBoot().execute(config);
        new NetworkBoot().execute(config);
        // WeChat itself is not on the test device: its API records what the app sends it.
        List<BaseReq> sent = new ArrayList<>();
        // Every method on the proxy answers a harmless default: TRUE for boolean methods, 0 for
        // int methods and null for the rest. Any boolean check the share makes therefore passes.
        BasePageConfig.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (api, method, args) -> {
                    // Only sendReq is recorded; args[0] is the request the share built.
                    if (method.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null;
                });
        List<String> heard = new ArrayList<>();
        BaseShareDialogParam param = new BaseShareDialogParam();
        param.viewProvider = new BaseShareDialogViewProvider();
        param.shareInfoProxy = new ShareInfoProxy();
        param.shareInfoProxy.shareInfoData.title = "九成新相机";
        param.shareInfoProxy.shareInfoData.content = "https://m.market.example/goods/1";
        param.shareInfoProxy.shareInfoData.imageUrl = "https://pic1.imgcdn.example/images/goods1.png";
        // Failure is recorded too, so an error shows up in heard and breaks the exact match at the
        // end.
        param.listener = new AbsShareLifecycleListener() {
            @Override public void onStart(ShareInfoProxy proxy) { heard.add("start"); }
            @Override public void onFinish(ShareInfoProxy proxy) { heard.add("finish"); }
            @Override public void onFailure(ShareInfoProxy proxy, String err) { heard.add("failure:" + err); }
        };
        DialogParam<BaseShareDialogParam> dialogParam = new DialogParam<>();
        dialogParam.data = param;
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        StandInServer server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
        // The finally block stops the server even when the wait or a lookup throws.
        try {
            // The tag passed here is the one used afterwards to find the dialog fragment.
            DialogCommand.create().setTag("BasePageBaseShareDialog").setParam(dialogParam)
                    .setWindowStyle(new DialogWindowStyle()).show(page.getSupportFragmentManager());
            // Idling commits the dialog fragment, so its window and the WeChat item exist before
            // the lookup.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("BasePageBaseShareDialog");
            View weixin = dialog.getDialog().getWindow().getDecorView().findViewById(R.id.weixin_icon);
            weixin.performClick();
            // Waiting stops on finish or on any second event, so a failure after start ends the
            // wait early; the message shows what was heard.
            assertTrue(heard.toString(), TestSession.await(() -> heard.contains("finish") || heard.size() > 1));
        } finally {
            server.stop();
        }
        assertEquals(List.of("start", "finish"), heard);
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // WXSceneSession is the chat scene, not the timeline one.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("https://m.market.example/goods/1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("九成新相机", req.message.title);
        // A non-empty thumbData shows the image was fetched and encoded before sending.
        assertTrue(req.message.thumbData.length > 0);
    }
}
