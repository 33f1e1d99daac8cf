/*
 * Handles the result of a storage-permission request made for an image share. If permission is
 * granted, it loads the share image asynchronously and, on success, registers the resulting file
 * and passes the share to ZZShare. If permission is denied or loading fails, it notifies
 * shareCallBack and shows an error notice through produceShareUtil. All three public fields must
 * be set before onResult runs.
 */
package com.ralsavex.base.share.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.share.framework.ZZShare;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;
import com.ralsavex.uilib.util.UIImageUtils;

public class ImageSharePermissionCallback implements OnPermissionResultCallback<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShareInfoProxy shareInfoProxy;
    public ShareCallBack shareCallBack;
    public ProduceShareUtil produceShareUtil;

    @Override
    public void onResult(Boolean isGranted) {
        // When the patch proxy reports the call as supported, the patched code has handled it and
        // this body is skipped.
        if (PatchProxy.proxy(new Object[]{isGranted}, this, changeQuickRedirect, false, 2105, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isGranted) {
            // The URL is held in a final local so the failure branch logs the same address that
            // was requested.
            final String imageUrl = UIImageUtils.getResizedUrl(shareInfoProxy.getShareImageUrl(), 0);
            UIImageUtils.IProxyListener<String> listener = new UIImageUtils.IProxyListener<String>() {
                @Override
                public void onSuccess(String result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2107, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The loaded result string becomes the share title and is also used as a local
                    // file path for media scanning, which is requested before the share starts.
                    shareInfoProxy.setTitle(result);
                    ProduceShareUtil.scanMediaFile(produceShareUtil, result);
                    ZZShare.share(shareInfoProxy, shareCallBack);
                }

                @Override
                public void onFailure(Exception exception) {
                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 2108, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    //异常
                    ZLog.d(30, "图片下载失败：" + imageUrl);
                    // A load failure is reported both to the caller's callback and as a visible
                    // notice, with the same message.
                    shareCallBack.onFailure(shareInfoProxy, "分享图片下载失败");
                    ProduceShareUtil.reportShareError(produceShareUtil, shareInfoProxy, "分享图片下载失败");
                }
            };
            UIImageUtils.asyGetBitmapByPath(imageUrl, listener);
        } else {
            // Denied permission takes the same two reporting paths, with a message naming the
            // missing storage permission.
            ZLog.d(30, "未授权存储权限，图片分享失败");
            shareCallBack.onFailure(shareInfoProxy, "缺少存储权限，分享图片下载失败");
            ProduceShareUtil.reportShareError(produceShareUtil, shareInfoProxy, "缺少存储权限，分享图片下载失败");
        }
    }
}
