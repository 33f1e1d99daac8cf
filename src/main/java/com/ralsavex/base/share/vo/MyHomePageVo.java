/*
 * Read-only value object with one @Keep string field, zzmshareUrl, exposed by a getter.
 */
package com.ralsavex.base.share.vo;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

public class MyHomePageVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Keep
    private String zzmshareUrl;

    public String getZzmshareUrl() {
        return zzmshareUrl;
    }
}
