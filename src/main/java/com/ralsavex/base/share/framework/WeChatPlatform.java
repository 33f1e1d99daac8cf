/*
 * Shares a web page or mini-program card to WeChat chat or Moments. share hands the params and
 * this platform to a WeChatThumbThread worker, and creates mainHandler on the main looper for
 * posting work back. sendWebpage turns the params plus finished thumbnail bytes into a
 * WXMediaMessage, picks the scene from isTimeline, sends it through the API held by WXContent and
 * reports to the inherited callback. The static helpers derive a cache file path from a URL and
 * turn a bitmap into PNG or JPEG bytes. Every method except share first offers its call to the
 * Robust patch proxy and returns the patched result when one is installed.
 */
package com.ralsavex.base.share.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.dortefen.ralsavex.modulebasepageapi.IJumpOutAppWithinWhiteList;
import com.ralsavex.remotecaller.RemoteCaller;
import com.ralsavex.util.impl.UtilGetter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.CRC32;

/**
 * 微信分享平台接入
 */
public class WeChatPlatform extends Platform {
    /**
     * Upper bound on thumbnail bytes; WeChatThumbThread resets it to 32 KB, or 128 KB for
     * mini-program cards, before every compression, so the value is shared by all instances.
     */
    public static int maxThumbBytes = 32*1024;
    public static int maxThumbSide = 150;
    /**
     * Robust patch hook read at the top of each patchable method; when it holds no patch for a
     * method, PatchProxy reports the call as unsupported and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String logTag;
    public boolean isTimeline;
    /**
     * Replaced with a new main-looper handler on every share call; it stays null until share has
     * run once.
     */
    public Handler mainHandler;
    /**
     * title2, description, userName and miniProgramPath feed only mini-program messages, while the
     * web page branch of sendWebpage reads the base title and summary instead.
     */
    public static class WeChatShareParams extends ShareParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title2;
        public String description;
        public String imageUrl;
        public String extraInfo;
        public int shareScene;
        public boolean isMiniProgram;
        public String userName;
        public String miniProgramPath;
        public byte[] thumbData;
    }

    /**
     * 微信分享：缩略图在子线程下载压缩后，回到主线程发送网页或小程序消息
     */
    @Override
    public void share(ShareParams shareParams) {
        logTag = "WeChatPlatform %s";
        mainHandler = new Handler(Looper.getMainLooper());
        WeChatThumbThread thumbTask = new WeChatThumbThread();
        // The cast throws ClassCastException if a caller passes a plain ShareParams, so share
        // requires WeChatShareParams.
        thumbTask.wxParams = (WeChatShareParams) shareParams;
        thumbTask.platform = this;
        // Both fields are assigned before start(), so the worker thread is guaranteed to see them.
        thumbTask.start();
    }

    /**
     * 微信分享 创建事务id
     */
    public final String createTransactionId(String prefix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{prefix}, this, changeQuickRedirect, false, 1925, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Appends the current millisecond time to the prefix, so "webpage" at 1234 ms gives
        // "webpage1234"; two calls in the same millisecond yield the same id.
        return StringHelper.newBuilderWith(prefix).append(System.currentTimeMillis()).toString();
    }

    /**
     * 微信分享 标题裁剪
     */
    public final String truncateTitle(String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 1920, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Titles longer than 512 chars keep their first 512, so a 600-char title becomes 512
        // chars; null, empty and shorter titles are returned unchanged.
        return !TextUtils.isEmpty(title) && title.length() > 512 ? title.substring(0, 512) : title;
    }

    /**
     * 微信分享 内容裁剪
     */
    public final String truncateDescription(String description) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{description}, this, changeQuickRedirect, false, 1921, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same rule with a 1024-char limit: a 1500-char summary is cut to 1024, and null stays
        // null.
        return !TextUtils.isEmpty(description) && description.length() > 1024 ? description.substring(0, 1024) : description;
    }

    /**
     * 微信分享 发送网页或小程序消息
     */
    public final void sendWebpage(WeChatShareParams wxShareParams, byte[] thumbData) {
        if (PatchProxy.proxy(new Object[]{wxShareParams, thumbData}, this, changeQuickRedirect, false, 1919, new Class[]{WeChatShareParams.class, byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        WXMediaMessage wxMsg;

        // Mini-program cards go only to chat; when isTimeline is set, a mini-program request falls
        // through to the web page branch, so content must still hold a usable URL.
        if (wxShareParams.isMiniProgram && !isTimeline) {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.withShareTicket = true;
            // content doubles as webpageUrl here, as it does in the web page branch.
            miniProgramObj.webpageUrl = wxShareParams.content;
            miniProgramObj.userName = wxShareParams.userName;
            miniProgramObj.path = wxShareParams.miniProgramPath;

            wxMsg = new WXMediaMessage(miniProgramObj);
            // Mini-program text comes from title2 and description, not from the base title and
            // summary used in the other branch.
            wxMsg.title = truncateTitle(wxShareParams.title2);
            wxMsg.description = truncateDescription(wxShareParams.description);
        }else {
            WXWebpageObject localWXWebpageObject = new WXWebpageObject();
            localWXWebpageObject.webpageUrl = wxShareParams.content;

            wxMsg = new WXMediaMessage(localWXWebpageObject);
            wxMsg.title = truncateTitle(wxShareParams.getTitle());
            wxMsg.description = truncateDescription(wxShareParams.getSummary());
        }
        // The bytes are attached as given; keeping them within maxThumbBytes is left to the code
        // that produced them.
        wxMsg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("webpage");
        req.message = wxMsg;
        // Moments when isTimeline is true, otherwise a chat session.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        // A failed API registration leaves no API to send with, so the share fails instead.
        if (WXContent.getWxApi() == null) {
            callback.onError("分享失败");
            return;
        }
        WXContent.getWxApi().sendReq(req);

        // onSuccess fires right after the request is handed over, not after WeChat confirms the
        // share.
        callback.onSuccess();

        // Runs only after a request was handed to the API; the error path above returns before
        // reaching it.
        RemoteCaller.getInstance()
                .createCaller(IJumpOutAppWithinWhiteList.class, false)
                .execute();
    }

    /**
     * 获取 图片缓存文件路径
     */
    public static String getCacheFilePath(String url, String saveFileName){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, null}, null, changeQuickRedirect, true, 1916, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String fileName = null;
        // A null URL gives an empty path rather than a file in the cache directory.
        if(url == null) {
            return "";
        } else {
            // 文件名总是由url的CRC32生成
            if (TextUtils.isEmpty(null)){
                CRC32 crc = new CRC32();
                crc.update(url.getBytes());
                // getValue holds the unsigned 32-bit checksum in a long, so the name is a decimal
                // from 0 to 4294967295 plus ".temp"; the same URL always maps to the same name,
                // and distinct URLs can collide.
                fileName = crc.getValue() + ".temp";
            }
            // The result is the app cache directory, a separator and the name, such as
            // cacheDir/123456.temp.
            return StringHelper.appendAndBuild(new StringBuilder().append(UtilGetter.getAppUtil().getAppCacheDir()), File.separator, fileName);
        }
    }

    /**
     * 转换bitmap为byte[]
     */
    public static byte[] compressToPng(WeChatPlatform wxPlatform, Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{wxPlatform, bitmap}, null, changeQuickRedirect, true, 1926, new Class[]{WeChatPlatform.class, Bitmap.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // Static bridge to the private overload; it needs a non-null platform instance.
        return wxPlatform.compressToPng(bitmap);
    }

    // 转换bitmap为byte[]
    private byte[] compressToPng(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 1923, new Class[]{Bitmap.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        byte[] byteArray = null;
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            // Android ignores the quality value for lossless PNG, so the output size depends only
            // on the bitmap; the bitmap is not recycled here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            byteArray = output.toByteArray();
        } catch (Exception e) {

        } finally {
            // The stream is closed whether or not compress threw; after a swallowed exception the
            // method returns null.
            UtilGetter.getFileUtil().closeStream(output);
        }
        return byteArray;
    }

    /**
     * 转换bitmap为byte[]
     */
    public static byte[] compressToJpeg(WeChatPlatform wxPlatform, Bitmap bitmap, boolean isNeedRecycle, int qualitySize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{wxPlatform, bitmap, new Byte(isNeedRecycle ? (byte) 1 : (byte) 0), new Integer(qualitySize)}, null, changeQuickRedirect, true, 1927, new Class[]{WeChatPlatform.class, Bitmap.class, boolean.class, int.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // Static bridge for JPEG; qualitySize goes straight to Bitmap.compress, which takes values
        // from 0 to 100.
        return wxPlatform.compressToJpeg(bitmap, isNeedRecycle, qualitySize);
    }

    /**
     * A lower qualitySize gives fewer bytes; with isNeedRecycle true, the caller's bitmap is
     * recycled and must not be drawn or compressed again.
     */
    private byte[] compressToJpeg(Bitmap bitmap, boolean isNeedRecycle, int qualitySize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Byte(isNeedRecycle ? (byte) 1 : (byte) 0), new Integer(qualitySize)}, this, changeQuickRedirect, false, 1922, new Class[]{Bitmap.class, boolean.class, int.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        byte[] byteArray = null;
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, qualitySize, output);
            if (isNeedRecycle) {
                // Recycling after compress leaves the result intact, because the encoded bytes
                // already sit in output.
                bitmap.recycle();
            }
            byteArray = output.toByteArray();
        } catch (Exception e) {
            // Any exception yields null while the finally block still closes the stream; if
            // compress itself threw, the bitmap is not recycled.
            return null;
        } finally {
            UtilGetter.getFileUtil().closeStream(output);
        }
        return byteArray;
    }
}
