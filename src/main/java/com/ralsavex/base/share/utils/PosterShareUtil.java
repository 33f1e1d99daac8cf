/*
 * Handles the poster-share flow. generatePoster logs a click when business info is present. It
 * then either hands control to the listener for a logged-in user or shows an alert notice. The
 * static helpers clear loading through updateLoading and show failure messages through Crouton.
 * Each method first asks PatchProxy for a registered replacement and returns early when one is
 * supported.
 */
package com.ralsavex.base.share.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.module.lego.logic.utils.StringUtils;
import com.ralsavex.base.R;
import com.ralsavex.base.share.model.PosterShareBitmapCreatorV2;
import com.ralsavex.base.share.model.ShareCallBack;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Objects;

public final class PosterShareUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    public PosterShareBitmapCreatorV2 bitmapCreator;

    /**
     * Unless the proxy supplies an instance, each call builds a new object rather than sharing
     * one. A bitmapCreator set on one result is therefore not seen through another.
     */
    public static PosterShareUtil getInstance() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2350, new Class[0], PosterShareUtil.class);
      if (proxyResult.isSupported) {
        return (PosterShareUtil)proxyResult.result;
      }
        return new PosterShareUtil();
    }

    /**
     * isUserLogin picks the branch: true calls listener.onSuccess, and false shows the
     * generate-failed alert. The listener must be non-null when isUserLogin is true, and proxy
     * must be non-null when it is false, or a NullPointerException is thrown.
     */
    public void generatePoster(final ShareInfoProxy proxy, ShareCallBack callBack, String businessInfo, PosterGenerateListener listener, boolean isUserLogin) {
        // The boolean is passed to the proxy as byte 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{proxy, callBack, businessInfo, listener, isUserLogin ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 2352, new Class[]{ShareInfoProxy.class, ShareCallBack.class, String.class, PosterGenerateListener.class, Boolean.TYPE}, Void.TYPE).isSupported) {
          return;
        }
        // 记录点击海报分享log
        if (!UtilGetter.stringUtil().isEmpty(businessInfo)) {
            // The click is logged on page pagehomepage, with businessInfo as the type value. An
            // empty businessInfo skips logging but does not change the branch below.
            LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagehomepage", "SHARELISTBUTTONCLICK", "type", businessInfo);
        }

        if (isUserLogin) {
            listener.onSuccess();
        } else {
            // A null proxy throws here, before any alert appears.
            Objects.requireNonNull(proxy);
            showGenerateFailed();
        }
    }

    public final void updateLoading(ShareInfoProxy proxy, boolean isLoading) {
        // Only a registered proxy replacement acts in this method. Otherwise the call returns with
        // no effect.
        if (PatchProxy.proxy(new Object[]{proxy, isLoading ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 2360, new Class[]{ShareInfoProxy.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
    }

    public static void setLoading(PosterShareUtil util, ShareInfoProxy proxy, boolean isLoading) {
        if (PatchProxy.proxy(new Object[]{util, proxy, isLoading ? (byte) 1 : (byte) 0}, (Object)null, changeQuickRedirect, true, 2361, new Class[]{PosterShareUtil.class, ShareInfoProxy.class, Boolean.TYPE}, Void.TYPE).isSupported) {
          return;
        }
        // This is the static form of updateLoading. util must be non-null unless the proxy takes
        // over first.
        util.updateLoading(proxy, isLoading);
    }

    public static void showShareFailure(PosterShareUtil util, ShareInfoProxy proxy, String msg) {
        if (PatchProxy.proxy(new Object[]{util, proxy, msg}, (Object)null, changeQuickRedirect, true, 2363, new Class[]{PosterShareUtil.class, ShareInfoProxy.class, String.class}, Void.TYPE).isSupported) {
          return;
        }
        Objects.requireNonNull(util);
        // This second check runs at instance level with util as the target, so a replacement can
        // still take over after the static check passes.
        if (PatchProxy.proxy(new Object[]{proxy, msg}, util, changeQuickRedirect, false, 2359, new Class[]{ShareInfoProxy.class, String.class}, Void.TYPE).isSupported) {
          return;
        }
        util.updateLoading(proxy, false);
        if (StringUtils.isEmpty(msg)) {
            // For example, a null or empty msg shows this default text, while any non-empty msg is
            // shown unchanged in NOTICE style.
            msg = "分享失败";
        }
        Crouton.makeApplicationText(msg, Style.NOTICE).display();
    }

    public static void showGenerateFailed() {
        if (PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 2358, new Class[0], Void.TYPE).isSupported) {
          return;
        }
        // Uses ALERT style and text from a string resource, unlike showShareFailure, which uses
        // NOTICE style and caller-supplied text.
        Crouton.makeApplicationText(UtilGetter.appUtil().getStringById(R.string.zz_generate_share_poster_fail), Style.ALERT).display();
    }

    /**
     * generatePoster calls onSuccess synchronously, and only for logged-in users.
     */
    public interface PosterGenerateListener {

        void onSuccess();
    }
}
