package com.ralsavex.base.preview;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the patch hook field; it declares no data or behaviour.
 */
public class LocalMediaCallbackInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
}
