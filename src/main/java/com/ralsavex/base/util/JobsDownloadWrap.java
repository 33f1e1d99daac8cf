/*
 * Mutable pair of URL and download config, queued by DownloadVideoUtil.
 */
package com.ralsavex.base.util;

import com.dortefen.wos.download.WSDownloadConfig;

public class JobsDownloadWrap {
    public String url;
    public WSDownloadConfig config;
}
