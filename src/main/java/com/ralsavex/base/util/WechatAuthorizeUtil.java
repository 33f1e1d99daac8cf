/*
 * Holds a patch hook and an empty AuthorizeCallback interface with no methods.
 */
package com.ralsavex.base.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 微信授权工具
 */

public class WechatAuthorizeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface AuthorizeCallback {
    }
}
