/*
 * Share dialog view provider that only swaps in a share menu layout without a title, keeping every
 * icon id of BaseShareDialogViewProvider.
 */
package com.ralsavex.base.share.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.base.R;

public class ShareWithoutTitleDialogProvider extends BaseShareDialogViewProvider {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override // com.ralsavex.base.share.view.BaseShareDialogViewProvider, com.ralsavex.base.share.interf.IShareDialogViewProvider
	public int getLayoutId() {
		return R.layout.menu_share_menu_without_title_module;
	}
}
