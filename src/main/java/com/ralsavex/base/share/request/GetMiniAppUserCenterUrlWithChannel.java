/*
 * Defines a MiniAppCodeVo request to the channel-aware mini app user center endpoint over https.
 */
package com.ralsavex.base.share.request;

import com.ralsavex.base.share.vo.MiniAppCodeVo;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;

public class GetMiniAppUserCenterUrlWithChannel extends ITypeableRequestDefiner<MiniAppCodeVo> {

    @Override
    public String url() {
        // getHost gets an empty string, which never matches the //…/ pattern, so the default host
        // is always used.
        return "https://" + HostHelper.getHost("") + "/zzopen/mainminiapp/getMiniAppUserCenterUrlWithChannel";
    }

}
