/*
 * Prepares the thumbnail for a WeChat web-page share on a background thread. It turns the image
 * URL into a sized URL, reuses the cached file for it if larger than 512 bytes, or else downloads
 * it through a temporary file. It then decodes the file subsampled to a side limit and compresses
 * it to PNG, or to JPEG at falling quality when the PNG is too large. The bytes are posted to
 * platform.mainHandler, which sends the page or reports an error. It writes shared static size
 * limits on WeChatPlatform, and wxParams and platform must be set before start.
 */
package com.ralsavex.base.share.framework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import okio.Okio;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

import okio.RealBufferedSink;

/**
 * 微信分享：缩略图处理
 */
@NBSInstrumented
public class WeChatThumbThread extends Thread {
    /**
     * Thumbnail worker: downloads or reuses the cached image, shrinks it, then posts the send to
     * the main handler.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before start(), because run dereferences it without a check.
     */
    public WeChatPlatform.WeChatShareParams wxParams;
    /**
     * Provides the main handler, the callback, the log tag and the timeline flag. It must also be
     * set before start().
     */
    public WeChatPlatform platform;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1929, new Class[0], void.class).isSupported) {
            return;
        }
        super.run();
        // Requests the image at size 500 before shrinking it locally.
        String thumbUri = UIImageUtils.getUrlWithSize(wxParams.imageUrl, 500);
        // Stays null when thumbUri is empty, because neither branch below assigns it in that case.
        String thumbPath = null;
        //下载缩略图到缓存，得到图片文件路径
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thumbUri}, null, WeChatPlatform.changeQuickRedirect, true, 1915, new Class[]{String.class}, String.class);
        // A patch can supply the thumbnail path in place of the whole lookup and download step.
        if (result.isSupported) {
            thumbPath = (String) result.result;
        } else if (!TextUtils.isEmpty(thumbUri)) {
            // 成功时为缓存文件；失败时为要删除的文件，其路径仍被返回
            File file = null;
            // Declared outside the try so that finally can close it whether the download succeeded
            // or threw.
            Response response = null;
            //判断文件是否在缓存中
            try {
                // Cache file name comes from the CRC32 of the sized URL.
                File cacheFile = new File(WeChatPlatform.getCacheFilePath(thumbUri, null));
                // A cache hit needs a regular file larger than 512 bytes. A missing, non-regular
                // or smaller file is downloaded again.
                if (cacheFile.exists()
                        && cacheFile.isFile()
                        && cacheFile.length() > 512L) {
                    file = cacheFile;
                } else {
                    // Downloads into a "~" file first, so a partial download never sits at the
                    // cache path.
                    File tmpFile = new File(cacheFile.getAbsolutePath() + "~");
                    file = tmpFile;
                    // A blocking call, made on this worker thread rather than the main thread.
                    Request request = new Request.Builder().url(thumbUri).build();
                    response = ZZNetworkManager.getOkHttpClient().newCall(request).execute();
                    RealBufferedSink bufferedSink = new RealBufferedSink(Okio.sink(tmpFile));
                    // body() is assumed non-null here; any failure falls to the catch, which
                    // deletes the partial file.
                    bufferedSink.writeAll(response.body().source());
                    // The sink is closed before the rename so that every byte has reached tmpFile
                    // first.
                    bufferedSink.close();
                    // Any file already at the cache path is removed first, because File.renameTo
                    // onto an existing file may fail on some file systems.
                    if (cacheFile.exists()) {
                        UtilGetter.getFileUtil().deleteFileOrDirSys(cacheFile);
                    }
                    // If the rename fails, file still points at the cache path, and the decode
                    // below then fails and reports an error.
                    boolean isRenameOk = tmpFile.renameTo(cacheFile);
                    file = cacheFile;
                    ZLog.printLog(20, "rename " + cacheFile + " " + isRenameOk);
                }
            } catch (Throwable t) {
                // Here file is the temporary file when the download failed, or null when building
                // the cache path threw.
                UtilGetter.getFileUtil().deleteFileOrDirSys(file);
                t.printStackTrace();
            } finally {
                if(response != null) {
                    try {
                        // Closing the response releases its connection. Errors from the close are
                        // ignored.
                        response.close();
                    } catch (Exception e) {
                    }
                }
            }
            // After a failure the deleted file's path is still returned; decoding it gives zero
            // bounds and reports an error.
            thumbPath = file != null ? file.getAbsolutePath() : null;
        }

        //计算上面得到的bitmap的缩放比例
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions without allocating pixels.
        options.inJustDecodeBounds = true;
        // The return value is not used; only outWidth and outHeight are read back from options.
        NBSBitmapFactoryInstrumentation.decodeFile(thumbPath, options);
        if (options.outWidth > 0
                && options.outHeight > 0) {
            // The larger 128 KB and 300 px limits apply only to mini-program shares to a chat (not
            // the timeline), and only when a WeChat API object exists whose reported support level
            // is at least the constant shown. Every other case uses 32 KB and 150 px.
            if (wxParams.isMiniProgram
                    && !platform.isTimeline
                    && WXContent.getWxApi() != null
                    && WXContent.getWxApi().getWXAppSupportAPI() >= 620756998) {
                //支持的微信版本上，小程序封面图允许更大
                WeChatPlatform.maxThumbBytes = 128 * 1024;
                WeChatPlatform.maxThumbSide = 300;
            } else {
                WeChatPlatform.maxThumbBytes = 32 * 1024;
                WeChatPlatform.maxThumbSide = 150;
            }
            // Integer division, e.g. 1200x800 with side 150 gives 8; the decoder may round this
            // down to a power of two.
            int scale = Math.max(options.outWidth, options.outHeight)
                    / WeChatPlatform.maxThumbSide;
            // An image smaller than the side limit gives 0 here (for example 120 px against a side
            // of 150) and is then decoded at full size.
            if (scale < 1) {
                scale = 1;
            }
            options.inSampleSize = scale;
            // The second pass allocates the real, subsampled bitmap.
            options.inJustDecodeBounds = false;
            byte[] thumbData = null;
            try {
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(thumbPath, options);
                // PNG is tried first. JPEG is used only when the PNG is not below maxThumbBytes.
                thumbData = WeChatPlatform.compressToPng(platform, bitmap);
                // Throws if compressToPng returned null; the empty catch then leaves thumbData
                // null and an error is reported.
                if (thumbData.length < WeChatPlatform.maxThumbBytes) {
                    ZLog.logFormat(platform.logTag, "缩略图小于 32（小程序128）kb,不需要压缩");
                    // The bitmap is recycled on each branch once its bytes have been produced.
                    bitmap.recycle();
                } else if (bitmap != null
                        && options.outWidth > 0
                        && options.outHeight > 0) {
                    // Starts at full quality; the loop below lowers it only while the output stays
                    // too large.
                    int qualitySize = 100;
                    thumbData = WeChatPlatform.compressToJpeg(platform, bitmap, false, qualitySize);

                    ZLog.printLog(10, "byteArray大小：" + thumbData.length);
                    // Quality drops in steps of 10 from 100 and stops at 10, so the result can
                    // still exceed the limit.
                    while (thumbData.length > WeChatPlatform.maxThumbBytes && qualitySize > 10) {
                        ZLog.logFormat(platform.logTag, "缩略图大于 32（小程序128）kb ：" + thumbData.length / 1024 + "   qualitySize: " + qualitySize);
                        //重新压缩
                        qualitySize -= 10;
                        // Passes false so the bitmap survives for the next retry and is recycled
                        // once afterwards.
                        thumbData = WeChatPlatform.compressToJpeg(platform, bitmap, false, qualitySize);
                    }

                    bitmap.recycle();
                } else {
                    bitmap.recycle();
                }
            } catch (Exception e) {

            } finally {
                // Runs even after an exception, so the main thread always gets either a send or an
                // error callback.
                final byte[] thumb = thumbData;
                // The send and the error callback run on the main handler's thread, not on this
                // worker.
                platform.mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        // The inspect hooks bracket the body on every return path, including the
                        // one where a patch takes over.
                        if (runnableInspect != null) {
                            runnableInspect.preRunMethod();
                        }
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1930, new Class[0], void.class).isSupported) {
                            if (runnableInspect != null) {
                                runnableInspect.sufRunMethod();
                            }
                            return;
                        }
                        // Null bytes mean decoding or compression failed.
                        if (thumb != null) {
                            // A patch can take over the send. Otherwise sendWebpage receives the
                            // share params and the thumbnail bytes.
                            if (!PatchProxy.proxy(new Object[]{platform, wxParams, thumb}, null, WeChatPlatform.changeQuickRedirect, true, 1928, new Class[]{WeChatPlatform.class, WeChatPlatform.WeChatShareParams.class, byte[].class}, void.class).isSupported) {
                                platform.sendWebpage(wxParams, thumb);
                            }
                        } else {
                            platform.callback.onError("分享失败");
                        }
                        if (runnableInspect != null) {
                            runnableInspect.sufRunMethod();
                        }
                    }
                });
            }
        } else {
            // Reached when the first pass reads no dimensions. Unlike the posted callbacks above,
            // this call runs on the worker thread.
            platform.callback.onError("缩略图获取失败");
        }
    }
}
