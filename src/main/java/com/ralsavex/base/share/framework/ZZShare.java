/*
 * Runs shares through a process-wide singleton. share() looks up or builds a cached Platform for
 * the proxy's SharePlatform, stores the proxy and callback on the instance, posts a start message
 * and hands the platform the share parameters. The platform reports back through PlatformCallback,
 * and onSuccess and onError post finish or failure messages to the ShareResultHandler, which calls
 * the stored callback. infoProxy, callBack and isSharing are shared state that each new share
 * overwrites.
 */
package com.ralsavex.base.share.framework;

import android.content.Intent;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralsavex.base.share.model.ShareCallBack;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.proxy.ShareInfoProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ZZShare implements PlatformCallback {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    public static volatile ZZShare instance;

    public ShareCallBack callBack;
    public ShareInfoProxy infoProxy;

    public boolean isSharing;
    public Handler handler;

    /**
     * Created on the first lookup; holds one Platform per SharePlatform, which every later share
     * reuses.
     */
    public Map<SharePlatform, Platform> platforms;

    public ZZShare() {
        // The handler, and so every result message, runs on the Looper of the thread that
        // constructs this object.
        this.handler = new ShareResultHandler(this);
    }

    @Override
    public void onSuccess() {
        // isSharing is cleared before posting, so the flag is already false when the handler
        // reports the outcome.
        isSharing = false;
        Message message = this.handler.obtainMessage();
        // handled as "share finished" by ShareResultHandler
        message.what = 261;
        message.sendToTarget();

    }

    @Override
    public void onError(String message) {
        isSharing = false;
        Message msg = this.handler.obtainMessage();
        // handled as "share failed" by ShareResultHandler
        msg.what = 259;
        // A null or empty message leaves obj null, so the handler falls back to its default
        // failure text.
        if (!TextUtils.isEmpty(message)) {
            msg.obj = message;
        }
        msg.sendToTarget();
    }

    public static void requireShareInfo(ZZShare share) {
        Objects.requireNonNull(share);
        Objects.requireNonNull(share.infoProxy);
    }

    public static void reportParamError(ShareInfoProxy proxy, ShareCallBack callBack) {
        if (callBack != null) {
            callBack.onFailure(proxy, "参数错误");
        }
    }

    /**
     * 按分享内容的平台发送分享，开始、结果和结束都回到 callBack
     */
    public static void share(ShareInfoProxy proxy, ShareCallBack callBack) {
        ZZShare share = getInstance();
        // A null proxy, a null sharePlatform, or a platform the factory cannot build all end here
        // as a parameter error, before any state changes; without a callback that error is dropped
        // silently.
        Platform platform = proxy == null || proxy.sharePlatform == null ? null : share.getPlatform(proxy.sharePlatform);
        if (platform == null) {
            reportParamError(proxy, callBack);
            return;
        }
        // State is stored before the start message is posted so that the handler sees the new
        // callBack. It overwrites any share still in progress.
        share.infoProxy = proxy;
        share.callBack = callBack;
        share.isSharing = true;
        // handled as "share started" by ShareResultHandler
        share.handler.obtainMessage(260).sendToTarget();
        platform.callback = share;
        platform.share(proxy.getShareParams());
    }

    public Platform getPlatform(SharePlatform sharePlatform) {
        if (platforms == null) {
            platforms = new HashMap<>();
        }
        Platform platform = platforms.get(sharePlatform);
        if (platform == null) {
            // A null result is not cached, so an unsupported platform goes back to the factory on
            // each call.
            platform = PlatformFactory.create(sharePlatform);
            if (platform != null) {
                platforms.put(sharePlatform, platform);
            }
        }
        return platform;
    }

    public static ZZShare getInstance() {
        if (instance == null) {
            synchronized (ZZShare.class) {
                if (instance == null) {
                    instance = new ZZShare();
                }
            }
        }
        return instance;
    }

    /**
     * Hands an activity result to the QQ and QZone platforms of the share in progress; they take
     * only their own request code.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the field instead of calling getInstance, so a result that arrives before any
        // share creates nothing.
        ZZShare share = instance;
        if (share == null || share.platforms == null) {
            return;
        }
        for (Platform platform : share.platforms.values()) {
            if (platform instanceof ShareQQPlatForm) {
                ((ShareQQPlatForm) platform).onActivityResult(requestCode, resultCode, data);
            } else if (platform instanceof ShareQZonePlatForm) {
                ((ShareQZonePlatForm) platform).onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
