/*
 * Builds image shares, dispatches them and reports their failures. create supplies an instance.
 * produceShare points a share at WEIXIN_ZONE with its image URL copied into the share data. The
 * static helpers scanMediaFile and reportShareError take an explicit instance, so callbacks such
 * as ImageSharePermissionCallback can reach it. Failures surface as application-level Crouton
 * notices.
 */
package com.ralsavex.base.share.model;

import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.lego.logic.utils.StringUtils;
import com.ralsavex.base.share.framework.ZZShare;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;

public final class ProduceShareUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ShareBitmapCreator shareBitmapCreator;

    public static ProduceShareUtil create() {
        // A patched result replaces the freshly built instance.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2086, new Class[0], ProduceShareUtil.class);
        if (result.isSupported) {
            return (ProduceShareUtil) result.result;
        }
        return new ProduceShareUtil();
    }

    /**
     * 让媒体库扫描图片
     */
    public static void scanMediaFile(ProduceShareUtil produceShareUtil, String saveToFile) {
        if (PatchProxy.proxy(new Object[]{produceShareUtil, saveToFile}, null, changeQuickRedirect, true, 2103, new Class[]{ProduceShareUtil.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A second, instance-level patch hook is keyed on produceShareUtil, and if either hook
        // reports the call as supported, no broadcast is sent.
        if (PatchProxy.proxy(new Object[]{saveToFile}, produceShareUtil, changeQuickRedirect, false, 2100, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI asks the media scanner
            // to index that path, so gallery apps can list the saved image.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(saveToFile));
            intent.setData(uri);
            UtilGetter.getAppUtil().getApplicationContext().sendBroadcast(intent);
        } catch (Exception exception) {
            // Any exception is passed to postCatchException under the "share" tag instead of being
            // thrown, so the share flow continues after a failed scan.
            UtilGetter.getAndroidUtil().postCatchException("share", exception.toString());
        }
    }

    public static void reportShareError(ProduceShareUtil shareUtil, ShareInfoProxy shareInfoProxy, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{shareUtil, shareInfoProxy, errorMsg}, null, changeQuickRedirect, true, 2104, new Class[]{ProduceShareUtil.class, ShareInfoProxy.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates to the instance method, whose own patch hook runs after the hook on this
        // static wrapper.
        shareUtil.showShareError(shareInfoProxy, errorMsg);
    }


    /**
     * 图片分享：以分享图片地址作为分享图发到朋友圈
     */
    public void produceShare(ShareInfoProxy shareInfoProxy, ShareCallBack callBack) {
        // A null share is ignored silently and no callback fires.
        if (shareInfoProxy == null) {
            return;
        }
        shareInfoProxy.shareInfoData.imageUrl = shareInfoProxy.getShareImageUrl();
        // The platform is forced to WEIXIN_ZONE, overriding any platform already set on the proxy.
        shareInfoProxy.sharePlatform = SharePlatform.WEIXIN_ZONE;
        ZZShare.share(shareInfoProxy, callBack);
    }

    /**
     * 展示错误信息
     */
    public final void showShareError(final ShareInfoProxy shareInfoProxy, final String message) {
        if (PatchProxy.proxy(new Object[]{shareInfoProxy, message}, this, changeQuickRedirect, false, 2101, new Class[]{ShareInfoProxy.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty message falls back to a generic share-failed text, and both branches use the
        // NOTICE style.
        if (StringUtils.isEmpty(message)) {
            Crouton.makeApplicationText("分享失败", Style.NOTICE).display();
        } else {
            Crouton.makeApplicationText(message, Style.NOTICE).display();
        }
    }

}
