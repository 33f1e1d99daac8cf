/*
 * Default IShareDialogViewProvider: gives the layout of the normal share menu and the view ids of
 * its channel, copy-link and close icons, so dialog code can find them without knowing the layout.
 * Subclasses in this package override only getLayoutId, so the ids returned here are reused with
 * their layouts as well.
 */
package com.ralsavex.base.share.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.R;
import com.ralsavex.base.share.interf.IShareDialogViewProvider;
import com.ralsavex.base.share.ui.BaseShareDialog;

public class BaseShareDialogViewProvider implements IShareDialogViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ralsavex.base.share.interf.IShareDialogViewProvider
    public int getLayoutId() {
        return R.layout.basepage_normal_share_menu_module;
    }

    @Override // com.ralsavex.base.share.interf.IShareDialogViewProvider
    public int getWeixinIconId() {
        return R.id.weixin_icon;
    }

    @Override // com.ralsavex.base.share.interf.IShareDialogViewProvider
    public int getMomentsIconId() {
        return R.id.pengyouquan_icon;
    }

    @Override // com.ralsavex.base.share.interf.IShareDialogViewProvider
    public int getQzoneIconId() {
        return R.id.kongjian_icon;
    }

    @Override // com.ralsavex.base.share.interf.IShareDialogViewProvider
    public int getQqIconId() {
        return R.id.qq_icon;
    }

    @Override // com.ralsavex.base.share.interf.IShareDialogViewProvider
    public int getWeiboIconId() {
        return R.id.weibo_icon;
    }

    @Override // com.ralsavex.base.share.interf.IShareDialogViewProvider
    public int getCopyLinkIconId() {
        return R.id.fuzhilianjie_icon;
    }

    @Override // com.ralsavex.base.share.interf.IShareDialogViewProvider
    public int getCloseIconId() {
        return R.id.close_icon;
    }

    @Override // com.ralsavex.base.share.interf.IShareDialogViewProvider
    public void initDialogView(BaseShareDialog baseShareDialog, View view) {
        // When a patch handles this call, isSupported is true and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{baseShareDialog, view}, this, changeQuickRedirect, false, 2401, new Class[]{BaseShareDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view is accepted and simply does nothing.
        if (view != null) {
            // Any Throwable from the lookup is caught and dropped, so this method never propagates
            // an error into the dialog setup.
            try {
                view.findViewById(R.id.fuzhilianjie_icon);
            } catch (Throwable th) {
            }
        }
    }
}
