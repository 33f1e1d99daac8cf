/*
 * Wraps an OkHttp response body and forwards its content type and length. Its bytes are read
 * through one lazily built buffered source that counts how many bytes pass through.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.RealBufferedSource;

/**
 * description：自定义响应体
 */
public class DownloadResponseBody extends ResponseBody {

    public ResponseBody responseBody;
    public BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and cached, so repeated source() calls share one buffer over
        // the underlying stream instead of stacking wrappers.
        if (null == bufferedSource) {
            bufferedSource = new RealBufferedSource(new ForwardingSource(responseBody.source()) {
                // total number of bytes read so far
                public long bytesRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesReadLocal = super.read(sink, byteCount);
                    // A read returns -1 at end of stream, and that adds nothing; reads of 8192,
                    // then 100, then -1 leave the count at 8292.
                    bytesRead += bytesReadLocal != -1 ? bytesReadLocal : 0;

                    return bytesReadLocal;
                }
            });
        }
        return bufferedSource;
    }
}
