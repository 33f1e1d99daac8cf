/*
 * Carries a single private shortUrl, read through its getter. @Keep keeps the class and its names
 * through shrinking.
 */
package com.ralsavex.base.share.vo;

import androidx.annotation.Keep;

/**
 * Answer of the share link request: the short link that is copied in place of the long one.
 */
@Keep
public class ShareLinkContentVo {
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
