/*
 * Plain holder handed to a share dialog with its lifecycle listener, view provider and share
 * content; the fields are public and unchecked, so callers set them directly and any may be null.
 */
package com.ralsavex.base.share.vo;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.base.share.interf.AbsShareLifecycleListener;
import com.ralsavex.base.share.interf.IShareDialogViewProvider;
import com.ralsavex.base.share.proxy.ShareInfoProxy;

/**
 * 分享弹窗的参数：分享回调、弹窗视图和分享内容
 */
public class BaseShareDialogParam {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AbsShareLifecycleListener listener;
    public IShareDialogViewProvider viewProvider;
    public ShareInfoProxy shareInfoProxy;

    public AbsShareLifecycleListener getListener() {
        return listener;
    }

    public IShareDialogViewProvider getViewProvider() {
        return viewProvider;
    }

    public ShareInfoProxy getShareInfoProxy() {
        return shareInfoProxy;
    }
}
