/*
 * PopupWindow subclass that adds only the static redirect field for PatchProxy.
 */
package com.ralsavex.uilib.common;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * PopupWindow 背景处理
 */
public class ZZPopupWindowBg extends PopupWindow{

	public static ChangeQuickRedirect changeQuickRedirect;

}
