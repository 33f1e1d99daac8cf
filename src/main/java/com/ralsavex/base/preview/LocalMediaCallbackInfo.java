package com.ralsavex.base.preview;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The preview package name of the media callback info; the fields are those of the common one.
 */
public class LocalMediaCallbackInfo extends com.ralsavex.base.imagepreviewer.common.LocalMediaCallbackInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
}
