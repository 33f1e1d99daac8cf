/*
 * Share dialog view provider that swaps in the poster-share layout and adds the id of its poster
 * share button, inheriting every other icon id from BaseShareDialogViewProvider.
 */
package com.ralsavex.base.share.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.base.R;

public class AddPosterShareDialogViewProvider extends BaseShareDialogViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ralsavex.base.share.view.BaseShareDialogViewProvider, com.ralsavex.base.share.interf.IShareDialogViewProvider
    public int getLayoutId() {
        return R.layout.add_poster_share_menu_module;
    }

    /**
     * 海报分享按钮的id
     */
    public int getPosterShareIconId() {
        return R.id.poster_share_icon;
    }
}
