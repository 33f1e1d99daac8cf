// Stand-in for the Tencent COS XML SDK, which no registry here serves: the members FileUploadTask calls.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
