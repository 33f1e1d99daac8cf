package com.ralsavex.base.share.vo;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds no fields beyond the static patch hook field.
 */
public class BaseShareDialogParam {
    public static ChangeQuickRedirect changeQuickRedirect;
}
