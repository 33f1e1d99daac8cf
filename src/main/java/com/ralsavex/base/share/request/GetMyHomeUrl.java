/*
 * Defines a MyHomePageVo request to the my-home url endpoint, built as an absolute https url.
 */
package com.ralsavex.base.share.request;

import com.ralsavex.base.share.vo.MyHomePageVo;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;

public class GetMyHomeUrl extends ITypeableRequestDefiner<MyHomePageVo> {

    @Override
    public String url() {
        // getHost("") finds no match and returns its default host, which sits between the scheme
        // and the path.
        return new StringBuilder("https://").
                append(HostHelper.getHost("")).
                append("/zz/v2/zzusercenter/getmyhomeurl").
                toString();
    }

}
