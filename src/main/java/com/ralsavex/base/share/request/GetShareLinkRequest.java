/*
 * Builds a ShareLinkContentVo request to the relative path getmsharecommon, carrying one longUrl
 * body field.
 */
package com.ralsavex.base.share.request;

import com.ralsavex.base.share.vo.ShareLinkContentVo;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;

public class GetShareLinkRequest extends ITypeableRequestDefiner<ShareLinkContentVo> {
    @Override
    public String url() {
        return "getmsharecommon";
    }

    /**
     * 要转换成短链的长链接
     */
    public GetShareLinkRequest setLongUrl(String longUrl) {
        // With a null entity, the long url is silently dropped, yet this still returns the request
        // so that calls can be chained.
        if (entity != null) {
            entity.addBody("longUrl", longUrl);
        }
        return this;
    }
}
