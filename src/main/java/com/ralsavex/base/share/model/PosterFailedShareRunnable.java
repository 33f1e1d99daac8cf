/*
 * Unlike the plain share runnable, it first shows the poster-failure string resource as an INFO
 * Crouton and then shares with the listener's current proxy.
 */
package com.ralsavex.base.share.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.R;
import com.ralsavex.base.share.framework.ZZShare;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.util.impl.UtilGetter;

/**
 * Main-thread step when the poster cannot be made: it shows the failure toast and still hands the
 * share on so the flow can finish.
 */
public class PosterFailedShareRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source of the proxy and callback; both are read at run time, so changes made before the
     * posted task runs are picked up.
     */
    public ProducePosterImageLoadingListener loadingListener;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Crouton.makeApplicationText(UtilGetter.getAppUtil().getStringById(R.string.zz_share_poster_fail), Style.INFO).display();
        ZZShare.share(loadingListener.shareInfoProxy, loadingListener.shareCallBack);
    }
}
