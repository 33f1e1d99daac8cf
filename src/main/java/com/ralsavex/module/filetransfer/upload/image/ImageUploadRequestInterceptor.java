/*
 * Supplies the settings for sending an image as a single request: one connection, one chunk the
 * size of the whole file, a POST with Pic-* headers naming a server directory, and a check of the
 * server's text reply. splitIntoMultiConnection and getChunkSize describe the split,
 * prepareRequest fills the request, and notifyServerToFinishUpload extracts the stored image name
 * from the responses. Two shared instances differ only in the server directory, which also forms
 * the access URL. Each method first defers to a supported Robust patch.
 */
package com.ralsavex.module.filetransfer.upload.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.upload.IUploadRequestInterceptor;
import com.ralsavex.module.filetransfer.upload.ProgressRequestBody;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;

public class ImageUploadRequestInterceptor implements IUploadRequestInterceptor<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Two shared instances that differ only in serverDir, returned by the getters below; the
     * public constructor allows other directories.
     */
    private static ImageUploadRequestInterceptor sCommonImageUploadRequestInterceptor = new ImageUploadRequestInterceptor("zhuanzh");
    private static ImageUploadRequestInterceptor sIMImageUploadInterceptor = new ImageUploadRequestInterceptor("bangbim");

    public static ImageUploadRequestInterceptor getCommonImageUploadRequestInterceptor() {
        return sCommonImageUploadRequestInterceptor;
    }

    public static ImageUploadRequestInterceptor getIMImageUploadInterceptor() {
        return sIMImageUploadInterceptor;
    }

    /**
     * Set once in the constructor, sent as the Pic-Path header and used as the directory part of
     * the access URL.
     */
    private String serverDir;

    public ImageUploadRequestInterceptor(String serverDir) {
        this.serverDir = serverDir;
    }

    @Override
    public Request.Builder prepareRequest(Request.Builder builder, ProgressRequestBody progressRequestBody, Integer connectionCount, String filePath, long index, long chunkSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{builder, progressRequestBody, connectionCount, filePath, new Long(index), new Long(chunkSize)}, this, changeQuickRedirect, false, 3416, new Class[]{Request.Builder.class, ProgressRequestBody.class, Integer.class, String.class, Long.TYPE, Long.TYPE}, Request.Builder.class);
        if (proxyResult.isSupported) {
            return (Request.Builder) proxyResult.result;
        }
        builder.addHeader("Pic-Flash", "1")
                .addHeader("Charset", "utf-8")
                .addHeader("connection", "keep-alive");
        // A random UUID gives each request its own boundary, and the whole
        // "multipart/form-data;boundary=…" text becomes the Content-Type value.
        final String BOUNDARY = "multipart/form-data;boundary=" + UUID.randomUUID().toString();
        builder.addHeader("Content-Type", BOUNDARY);
        String dir = serverDir;
        builder.addHeader("Pic-Path", dir);
        // Size, bulk, dpi and cut are sent as fixed zero values, and the extension header is
        // always jpg whatever the file is.
        String picSize = "0*0";
        builder.addHeader("Pic-Size", picSize);
        builder.addHeader("Pic-Bulk", "0");
        builder.addHeader("Pic-dpi", "0");
        String picCut = "0*0*0*0";
        builder.addHeader("Pic-Cut", picCut);
        builder.addHeader("Pic-IsAddWaterPic", "false");
        builder.addHeader("File-Extensions", "jpg");
        // Sets POST with the given ProgressRequestBody and returns the same builder, so calls can
        // chain.
        builder.method("POST", progressRequestBody);
        return builder;
    }

    @Override
    public Integer splitIntoMultiConnection(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 3414, new Class[]{String.class}, Integer.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Always one connection, so the file is never split across parallel requests.
        return 1;
    }

    @Override
    public long getChunkSize(String filePath, Integer index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath, index}, this, changeQuickRedirect, false, 3415, new Class[]{String.class, Integer.class}, long.class);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        // The chunk size equals the file length, so with one connection a single chunk covers the
        // file; a 2,000,000-byte file gives one chunk of 2,000,000 bytes.
        return XUtils.getFileLength(filePath);
    }

    @Override
    public String notifyServerToFinishUpload(List<Response> responseList, Integer connectionCount, String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{responseList, connectionCount, filePath}, this, changeQuickRedirect, false, 3417, new Class[]{List.class, Integer.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Only the first response is read, matching the single connection; if getItem yields null,
        // the method returns null.
        Response response = XUtils.getItem(responseList, 0);
        if (response != null) {
            try {
                // string() consumes the body, so the text is kept in result and reused by both the
                // log line and the check.
                String result = response.body().string();
                ZZFileTransferLog.i("upload success:" + getFullImageAccessUrl(result));
                // Success only when the reply ends in .jpg or .png, for example "a/b.png", which
                // is returned as is; any other text, or an IOException while reading (printed
                // above), gives null.
                if (result != null && (result.endsWith(".jpg") || result.endsWith(".png"))) {
                    return result;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * 获取完整的url地址
     */
    public String getFullImageAccessUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3418, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String accessDir = serverDir;
        // Joins a fixed host prefix, serverDir and url with slashes; a null url becomes the text
        // "null" in the result.
        return String.format("http://pic1.cdn.example/%s/%s", accessDir, url);
    }
}
