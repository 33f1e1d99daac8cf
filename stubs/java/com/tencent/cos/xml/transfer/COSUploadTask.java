// Stand-in for the Tencent COS XML SDK, which no registry here serves: the members FileUploadTask calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * PUTs the file to the object URL with the session token, reporting progress as it writes. A
 * result that arrives before a result listener is set is handed to the listener when it is set.
 */
public class COSUploadTask {
    private final CosXmlService service;
    private final PutObjectRequest request;
    private volatile boolean canceled;
    private volatile CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean finished;

    COSUploadTask(CosXmlService service, PutObjectRequest request) {
        this.service = service;
        this.request = request;
    }

    void start() {
        new Thread(this::put, "cos-upload").start();
    }

    public void cancel() {
        canceled = true;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
            if (!finished) return;
        }
        deliver(listener);
    }

    private void put() {
        CosXmlResult res = null;
        CosXmlClientException clientEx = null;
        CosXmlServiceException serviceEx = null;
        String url = service.getObjectUrl(request.getBucket(), request.getCosPath());
        HttpURLConnection conn = null;
        try {
            QCloudCredentials credentials = service.getCredentialProvider().getCredentials();
            File file = new File(request.getSrcPath());
            long total = file.length();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(total);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            // Unlike the COS SDK, which signs each request with the secret id and key in an
            // Authorization header, this sends only the session token, so the key pair is never
            // used.
            if (credentials instanceof SessionQCloudCredentials) {
                conn.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
            for (Map.Entry<String, String> header : service.getConfig().getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            long done = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (canceled) throw new java.io.IOException("canceled");
                    out.write(buffer, 0, n);
                    done += n;
                    CosXmlProgressListener listener = progressListener;
                    if (listener != null) listener.onProgress(done, total);
                }
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                serviceEx = new CosXmlServiceException(code, "PUT " + url + " answered " + code + " " + conn.getResponseMessage());
            } else {
                res = new CosXmlResult();
                res.httpCode = code;
                res.eTag = conn.getHeaderField("ETag");
                res.accessUrl = url;
            }
        } catch (Exception e) {
            clientEx = new CosXmlClientException(1, String.valueOf(e.getMessage()), e);
        } finally {
            if (conn != null) conn.disconnect();
        }
        CosXmlResultListener listener;
        synchronized (this) {
            result = res;
            clientException = clientEx;
            serviceException = serviceEx;
            finished = true;
            listener = resultListener;
        }
        if (listener != null) deliver(listener);
    }

    private void deliver(CosXmlResultListener listener) {
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }
}
