/*
 * Read-only result holding a QR code picture URL and a ShareInfoBean; @Keep keeps both field
 * names, and the class has no setters.
 */
package com.ralsavex.base.share.vo;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

public class MiniAppCodeVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Keep
    private String miniQrCodePicUrl;
    @Keep
    private ShareInfoBean shareInfo;

    public String getMiniQrCodePicUrl() {
        return miniQrCodePicUrl;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }


}
