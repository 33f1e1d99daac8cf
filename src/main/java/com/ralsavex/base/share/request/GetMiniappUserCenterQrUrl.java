/*
 * Defines a MiniAppCodeVo request to the mini app user center QR url endpoint over https.
 */
package com.ralsavex.base.share.request;

import com.ralsavex.base.share.vo.MiniAppCodeVo;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;

public class GetMiniappUserCenterQrUrl extends ITypeableRequestDefiner<MiniAppCodeVo> {

    @Override
    public String url() {
        // An empty string has no //…/ match, so getHost always returns its default host here.
        return "https://" + HostHelper.getHost("") + "/zzopen/mainminiapp/getMiniappUserCenterQrUrl";
    }

}
