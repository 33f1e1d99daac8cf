package com.ralsavex.base.share.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.share.framework.ZZShare;

/**
 * Switches the share from a file path to raw bytes.
 */
public class ProduceShareUtil$2$3 implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public byte[] imageBytes;
    public ProduceShareUtil$2 owner;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Image and title are cleared before the bytes are set, so a stale path can't take
        // precedence over the bytes.
        owner.shareInfoProxy.setImage(null);
        owner.shareInfoProxy.setTitle(null);
        owner.shareInfoProxy.setImageBytes(imageBytes);
        ZZShare.share(owner.shareInfoProxy, owner.shareCallBack);
    }
}
