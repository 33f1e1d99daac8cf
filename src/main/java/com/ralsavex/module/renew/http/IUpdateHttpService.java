/*
 * Network calls the update flow relies on, supplied by the host app.
 */
package com.ralsavex.module.renew.http;

import com.ralsavex.module.renew.service.OnFileDownloadListener;

import java.util.Map;

/**
 * 版本更新使用的网络请求。
 */
public interface IUpdateHttpService {

    void asyncGet(String url, Map<String, Object> params, Callback callback);

    void asyncPost(String url, Map<String, Object> params, Callback callback);

    /**
     * 下载文件到 path/fileName。
     */
    void download(String url, String path, String fileName, OnFileDownloadListener listener);

    void cancelDownload(String url);

    /**
     * One of the two methods must be called for each request; until then the check keeps the
     * running slot and later checks fail as busy.
     */
    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }
}
