/*
 * Provides a share callback whose start, success, cancel and finish hooks do nothing and whose
 * failure hook shows the error text as a notice. It also records share-panel events in
 * LegoClientLog. Each logPageShare* helper picks an action key and sends it under the PAGESHARE
 * tag through logShareEvent, which builds the parameter list from the proxy when one is given.
 * Every method that calls PatchProxy first returns early when that call reports the method as
 * supported.
 */
package com.ralsavex.base.share.interf;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.module.lego.logic.utils.StringUtils;
import com.ralsavex.base.share.model.ShareCallBack;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Objects;

public class AbsShareLifecycleListener extends ShareCallBack {

    /**
     * Handle passed to every PatchProxy.proxy call in this class; when the returned result is
     * supported, the guarded method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStart(ShareInfoProxy proxy) {

    }

    @Override
    public void onSuccess(ShareInfoProxy proxy) {

    }

    @Override
    public void onCancel(ShareInfoProxy proxy) {

    }

    @Override
    public void onFinish(ShareInfoProxy proxy) {
    }

    @Override
    public void onFailure(ShareInfoProxy proxy, String err) {
        if (PatchProxy.proxy(new Object[]{proxy, err}, this, changeQuickRedirect, false, 1977, new Class[]{ShareInfoProxy.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The err string is handed to Crouton unchanged and shown app-wide in the NOTICE style;
        // subclasses that override onFailure replace this notice.
        Crouton.makeApplicationText(err, Style.NOTICE).display();
    }

    /**
     * log对微信好友分享操作
     *
     * @param proxy proxy
     */
    public void logPageShareWeixin(ShareInfoProxy proxy) {
        if (PatchProxy.proxy(new Object[]{proxy}, this, changeQuickRedirect, false, 1974, new Class[]{ShareInfoProxy.class}, Void.TYPE).isSupported) {
            return;
        }
        // The helpers below differ only in the action key; each uses the PAGESHARE tag and ends in
        // logShareEvent.
        logShareEvent("PAGESHARE", "SHARELOGGERKEYWEIXIN", proxy);
    }

    /**
     * log分享弹窗展示
     *
     * @param proxy proxy
     */
    public void logPageShare(ShareInfoProxy proxy) {
        logShareEvent("PAGESHARE", "SHARELOGGERKEYSHOW", proxy);
    }

    /**
     * log对朋友圈分享操作
     *
     * @param proxy proxy
     */
    public void logPageSharePengyouquan(ShareInfoProxy proxy) {
        logShareEvent("PAGESHARE", "SHARELOGGERKEYPENGYOUQUAN", proxy);
    }

    /**
     * log对QQ空间分享操作
     *
     * @param proxy proxy
     */
    public void logPageShareQzone(ShareInfoProxy proxy) {
        logShareEvent("PAGESHARE", "SHARELOGGERKEYQZONE", proxy);
    }

    /**
     * log对QQ好友分享操作
     *
     * @param proxy proxy
     */
    public void logPageShareQQ(ShareInfoProxy proxy) {
        logShareEvent("PAGESHARE", "SHARELOGGERKEYQQ", proxy);
    }

    /**
     * log对微博分享操作
     *
     * @param proxy proxy
     */
    public void logPageShareSina(ShareInfoProxy proxy) {
        logShareEvent("PAGESHARE", "SHARELOGGERKEYSINA", proxy);
    }

    /**
     * log对复制链接操作
     *
     * @param proxy proxy
     */
    public void logPageShareCopy(ShareInfoProxy proxy) {
        logShareEvent("PAGESHARE", "SHARELOGGERKEYCOPY", proxy);
    }

    /**
     * log关闭分享弹窗
     *
     * @param proxy proxy
     */
    public void logTopShareMoreCloseClick(ShareInfoProxy proxy) {
        logShareEvent("PAGESHARE", "SHARELOGGERKEYCLOSE", proxy);
    }

    /**
     * Final, so subclasses can change which events are logged but not how an event is written.
     */
    public final void logShareEvent(String tag, String action, ShareInfoProxy proxy) {
        if (PatchProxy.proxy(new Object[]{tag, action, proxy}, this, changeQuickRedirect, false, 1976, new Class[]{String.class, String.class, ShareInfoProxy.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no proxy the event is written with just tag and action and no key/value parameters;
        // the two checks are exclusive, so exactly one write happens.
        if (proxy == null) {
            LegoClientLog.writeLog(UtilGetter.getAppUtil().getApplicationContext(), tag, action);
        }
        if (proxy != null) {
            // page and user start as null and logParam as empty, so with the values set here each
            // of the three pairs is written with an empty string.
            String page = null;
            boolean isPage = !StringUtils.isEmpty(page);
            String user = null;
            boolean isUser = !StringUtils.isEmpty(user);
            String logParam = "";
            boolean isLogParam = proxy.shareInfoData != null && !StringUtils.isEmpty(logParam);
            Context context = UtilGetter.getAppUtil().getApplicationContext();
            if (isLogParam) {
                Objects.requireNonNull(proxy.shareInfoData);
            }
            // The array alternates keys and values: page, user, logParam, each key followed by its
            // value.
            LegoClientLog.writeLog(context, tag, action, new String[]{
                    "page", isPage ? page : "",
                    "user", isUser ? user : "",
                    "logParam", isLogParam ? logParam : ""
            });
        }
    }

}
