/*
 * Declares a request typed to MiniAppCodeVo whose url is the bare relative path getminiappurl,
 * with no scheme or host.
 */
package com.ralsavex.base.share.request;

import com.ralsavex.base.share.vo.MiniAppCodeVo;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;

public class GetMiniAppUrlRequest extends ITypeableRequestDefiner<MiniAppCodeVo> {
    @Override
    public String url() {
        return "getminiappurl";
    }
}
