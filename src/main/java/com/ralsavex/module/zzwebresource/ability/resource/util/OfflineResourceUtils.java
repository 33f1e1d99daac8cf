/*
 * Finds and serves a WebView's offline copies of web resources, and installs offline packages on
 * disk. Package install starts in extractResourceFromPackageIfNeed, which clears
 * WEB_RESOURCE/<bizid> and calls unzipPackageToResource. That method builds a verified
 * "<ver>.all.zip" from a full or a base-plus-patch download and unzips it to
 * WEB_RESOURCE/<bizid>/<ver>. On request, getResourceDirs maps a URL to candidate
 * WEB_RESOURCE/<bizid>/<ver> directories, getResource resolves the file inside one of them, and
 * getWebResourceResponse wraps it for the WebView. Routed page URLs are first rewritten to
 * ".../index.html" by checkUrlRouters, and directory lookups are memoised in the static
 * sDirsCaches.
 */
package com.ralsavex.module.zzwebresource.ability.resource.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;
import android.webkit.WebResourceResponse;

import androidx.annotation.WorkerThread;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.bsdiff.PatchUtils;
import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.security.Coder;
import com.ralsavex.module.zzwebresource.common.security.RSAUtil;
import com.ralsavex.module.zzwebresource.common.utils.AppUtils;
import com.ralsavex.module.zzwebresource.common.utils.ArrayUtils;
import com.ralsavex.module.zzwebresource.common.utils.BuryingPointUtils;
import com.ralsavex.module.zzwebresource.common.utils.FileUtils;
import com.ralsavex.module.zzwebresource.common.utils.ListUtils;
import com.ralsavex.module.zzwebresource.common.utils.MD5Utils;
import com.ralsavex.module.zzwebresource.common.utils.SentryUtils;
import com.ralsavex.module.zzwebresource.common.utils.ZipUtils;
import com.ralsavex.module.zzwebresource.config.GlobalConfig;
import com.ralsavex.module.zzwebresource.entity.PackageConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless static helpers except for sDirsCaches. Most methods first call PatchProxy.proxy with
 * changeQuickRedirect and a per-method number; when the returned result reports isSupported, its
 * result is returned in place of the method body.
 */
public class OfflineResourceUtils {
    /**
     * Redirect handle handed to PatchProxy.proxy at the top of most methods in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 公钥
     */
    private final static String publicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAIjfhnJyS77iJy+u0zNyNOui0Q6qb/eo\n" +
            "OKMBS54uuIqYNSE8IMR3hb7XTlCqAfuLlwMtprZVn+xXbGCLLJnRgTMCAwEAAQ==";


    /**
     * 文件目录到资源目录列表的缓存
     */
    private static LruCache<String, List<String>> sDirsCaches;
    /**
     * LruCache without a sizeOf override counts entries, so sDirsCaches holds at most 16 URL
     * directories before the least recently used one is evicted.
     */
    private static final int CACHE_SIZE = 16;

    /**
     * 清空LRU缓存
     */
    public static void clearCache() {
        // Evicting the cached directory lists makes the next getResourceDirs call rescan the
        // packages; a null cache means nothing was cached yet, and any failure is reported to
        // Catcher.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (sDirsCaches != null) {
            try {
                sDirsCaches.evictAll();
            } catch (Throwable e) {
                Catcher.exceptionCatcher().onCatchException("offline->", e);
            }
        }
    }

    /**
     * 在离线资源中根据url查找其资源所在的目录
     *
     * @param url 地址
     * @return 匹配到的资源目录列表，无可用离线包或非静态资源时返回null
     */
    public static List<String> getResourceDirs(final String url) {
        // Returns null when there is no usable package or the URL is not a static type, and an
        // empty but cached list when packages exist and none match.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 9412, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        PackageConfig[] packageConfigs = ZZWebResource.resources().availablePackages();
        if (ArrayUtils.isEmpty(packageConfigs)) {
            return null;
        }
        String realUrl = checkUrlRouters(url);
        if (!containsType(realUrl)) {
            //非静态资源类型，直接返回null。
            return null;
        }

        String filename = getFileName(realUrl);
        String fileDir = getFileDir(filename);

        // Created lazily on first lookup; clearCache treats a null cache as nothing to evict.
        if (sDirsCaches == null) {
            sDirsCaches = new LruCache<>(CACHE_SIZE);
        }
        Logger.d("offline-> " + sDirsCaches.toString() + ", size:" + sDirsCaches.size());
        List<String> dirs = sDirsCaches.get(fileDir);
        if (dirs != null) {
            return dirs;
        }

        Logger.d("offline-> 对应的文件: " + filename);
        dirs = new ArrayList<>();
        // A package matches when one of its offline paths is a substring of the filename, e.g.
        // path "host/act/" matches "host/act/shop/index.html". A package adds its bizid/ver
        // directory once per matching path, so it can appear more than once.
        for (PackageConfig packageConfig : packageConfigs) {
            List<String> paths = packageConfig.getOfflinePath();
            if (paths != null) {
                for (String path : paths) {
                    if (filename.contains(path)) {
                        //能匹配到当前的url
                        dirs.add(GlobalConfig.DIR.WEB_RESOURCE + File.separator + packageConfig.getBizid()
                                + File.separator + packageConfig.getVer());

                    }
                }
            }
        }
        // A failure to cache is reported but does not stop the freshly built list from being
        // returned.
        try {
            sDirsCaches.put(fileDir, dirs);
        } catch (Throwable e) {
            Catcher.exceptionCatcher().onCatchException("offline->", e);
        }
        return dirs;
    }

    /**
     * 获取url对应目录下的离线资源文件
     *
     * @param dir 离线包路径
     * @param url 地址
     */
    public static File getResource(String dir, String url) {
        // dir is one entry from getResourceDirs; url goes through the same routing and filename
        // rules, so the file path is dir + "/" + "host/path/file".
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dir, url}, null, changeQuickRedirect, true, 9415, new Class[]{String.class, String.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        Logger.d("offline-> 匹配资源开始，dir=" + dir + ",url=" + url);
        //支持三级路由
        url = checkUrlRouters(url);
        //判断资源文件是否存在
        String filename = getFileName(url);
        // Non-http(s) URLs yield an empty filename from getFileName and so never resolve to a
        // file.
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        Logger.d("offline-> 匹配资源开始，filename=" + filename);
        String filepath = dir + File.separator + filename;
        File file = new File(filepath);
        // The canonical-path check rejects filenames whose "../" segments lead out of dir, so only
        // files under the package directory are returned.
        if (!isInsideDir(new File(dir + File.separator), file)) {
            Logger.w("offline-> 资源路径超出离线包目录，filename=" + filename);
            return null;
        }
        // A missing file yields null, so the caller can try the next directory or fall back to the
        // network.
        if (file.exists()) {
            Logger.d("offline-> 匹配资源结束，file path=" + file.getAbsolutePath());
            return file;
        }
        return null;
    }

    /**
     * Compares canonical paths with a trailing separator on the base, so base "/res/v1" accepts
     * "/res/v1/a.js" but not "/res/v10/a.js". An IOException while resolving either path counts as
     * outside.
     */
    private static boolean isInsideDir(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 用离线资源文件构造WebResourceResponse，文件不存在时返回null
     */
    public static WebResourceResponse getWebResourceResponse(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 9416, new Class[]{File.class}, WebResourceResponse.class);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }
        // The FileInputStream is opened here and handed to the response without being closed in
        // this method. MIME type comes from the file name and the charset is fixed to utf-8.
        if (file != null && file.exists()) {
            try {
                WebResourceResponse webResourceResponse = new WebResourceResponse(getMimeType(file.getName()), "utf-8", new FileInputStream(file));
                HashMap<String, String> responseHeaders = new HashMap<>();
                // The wildcard CORS header lets pages from other origins read the offline resource
                // as they would a network response with that header.
                responseHeaders.put("Access-Control-Allow-Origin", "*");
                webResourceResponse.setResponseHeaders(responseHeaders);
                return webResourceResponse;
            } catch (FileNotFoundException e) {
                Catcher.exceptionCatcher().onCatchException(OfflineResourceUtils.class.getSimpleName(), e);
            }
        }
        return null;
    }

    /**
     * 用离线资源文件构造WebResourceResponse，并记录对应的url
     */
    public static WebResourceResponse getWebResourceResponse(File file, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file, url}, null, changeQuickRedirect, true, 9417, new Class[]{File.class, String.class}, WebResourceResponse.class);
        if (proxyResult.isSupported) {
            return (WebResourceResponse) proxyResult.result;
        }
        // Same construction as the single-argument overload, but every Throwable is caught and the
        // url is only used in log messages.
        if (file != null && file.exists()) {
            try {
                WebResourceResponse webResourceResponse = new WebResourceResponse(getMimeType(file.getName()), "utf-8", new FileInputStream(file));
                HashMap<String, String> responseHeaders = new HashMap<>();
                responseHeaders.put("Access-Control-Allow-Origin", "*");
                webResourceResponse.setResponseHeaders(responseHeaders);
                Logger.d("成功使用离线包资源" + url);
                return webResourceResponse;
            } catch (Throwable e) {
                Logger.w(StringHelper.concatTwo("离线包资源文件不存在",url));
                Catcher.exceptionCatcher().onCatchException(OfflineResourceUtils.class.getSimpleName(), e);
            }
        }
        return null;
    }

    private static String getFileName(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 9418, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String filename = "";
        if (url.startsWith("https://")) {
            filename = url.replace("https://", "");
        } else if (url.startsWith("http://")) {
            filename = url.replace("http://", "");
        }
        //截取以html结尾的
        if (filename.contains(".html")) {
            // The regex is greedy from the first ".html" to the end, so query strings and
            // fragments of HTML pages are dropped, while other types keep theirs.
            filename = filename.replaceAll("\\.html.*", ".html");
        }
        return filename;
    }

    private static String getMimeType(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 9419, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String mimeType;
        // Checks are substring tests in a fixed order and the first hit wins; a name containing
        // both ".js" and ".html" is given the JavaScript type. Anything unmatched gets "document".
        if (name.contains(".js")) {
            mimeType = "application/x-javascript";
        } else if (name.contains(".css")) {
            mimeType = "text/css";
        } else if (name.contains(".png")) {
            mimeType = "image/png";
        } else if (name.contains(".jpg")) {
            mimeType = "image/jpg";
        } else if (name.contains(".gif")) {
            mimeType = "image/gif";
        } else if (name.contains(".ico")) {
            mimeType = "image/ico";
        } else if (name.contains(".html")) {
            mimeType = "text/html";
        } else if (name.contains(".svg")) {
            mimeType = "image/svg+xml";
        } else {
            mimeType = "document";
        }
        return mimeType;
    }

    private static boolean containsType(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 9414, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Substring tests anywhere in the URL, including host and query, decide what counts as a
        // static resource; a null URL is never static.
        return url != null && (url.contains(".html")
                || url.contains(".css")
                || url.contains(".js")
                || url.contains(".jpg")
                || url.contains(".png")
                || url.contains(".ico")
                || url.contains(".gif")
                || url.contains(".svg"));
    }

    /**
     * Deletes WEB_RESOURCE/<bizid> with all of its versions for each id; a null list does nothing.
     */
    public static void deleteResource(List<String> bizids) {
        if (PatchProxy.proxy(new Object[]{bizids}, null, changeQuickRedirect, true, 9420, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bizids != null) {
            for (int i = 0; i < bizids.size(); i++) {
                String key = bizids.get(i);
                File fw = new File(GlobalConfig.DIR.WEB_RESOURCE + File.separator + key);
                FileUtils.deleteContentsAndDir(fw);

            }
        }
    }

    /**
     * 从新安装的离线包解压出离线资源
     */
    @WorkerThread
    public static boolean extractResourceFromPackageIfNeed(PackageConfig mCurPackage) {
        // Must run off the main thread because it clears directories and may merge and unzip
        // archives. mCurPackage is dereferenced before any null check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mCurPackage}, null, changeQuickRedirect, true, 9421, new Class[]{PackageConfig.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Logger.d("offline-> 升级资源：" + mCurPackage.toString());
        // Downloads are read from OFFLINE_PACKAGE/<bizid> and extracted into WEB_RESOURCE/<bizid>,
        // the same layout getResourceDirs and verifyResourceCompleteness read from.
        File resource = new File(GlobalConfig.DIR.WEB_RESOURCE, mCurPackage.getBizid());
        File packageFile = new File(GlobalConfig.DIR.OFFLINE_PACKAGE, mCurPackage.getBizid());

        // Without a downloaded package folder nothing is touched and false is returned.
        if (!packageFile.exists()) {
            return false;
        }
        //建立离线包解压文件夹
        if (!resource.exists()) {
            // The resource folder is created or emptied before unzipping, so earlier extracted
            // versions of this bizid are removed even if the unzip that follows fails.
            resource.mkdir();
        } else {
            FileUtils.deleteContents(resource);
        }
        return unzipPackageToResource(packageFile, resource, mCurPackage);
    }


    /**
     * 校验压缩包的md5完整性
     */
    public static boolean checkZipRight(File file, String remoteMd5) {
        // remoteMd5 is Base64 RSA-encrypted text; it is decrypted with publicKey and its tail
        // compared to the file's MD5. A null file or a null local MD5 gives false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file, remoteMd5}, null, changeQuickRedirect, true, 9424, new Class[]{File.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (file == null) {
            return false;
        } else {
            String localMd5 = MD5Utils.getMd5ByFile(file);
            if (localMd5 == null) {
                return false;
            }
            // The local MD5 length fixes how many trailing characters of the decrypted text are
            // compared, e.g. 32 for a 32-character hex digest.
            String targetMd5 = decryptRemoteMd5(remoteMd5, localMd5.length());
            boolean havetrueKey = localMd5.equals(targetMd5);
            Logger.d("offline-> " + file + " 校验:" + havetrueKey);
            return havetrueKey;
        }
    }

    /**
     * Same comparison for an MD5 already computed by the caller; an empty or null digest gives
     * false.
     */
    public static boolean checkZipRight(String localMd5, String remoteMd5) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localMd5, remoteMd5}, null, changeQuickRedirect, true, 9425, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(localMd5)) {
            return false;
        } else {
            String targetMd5 = decryptRemoteMd5(remoteMd5, localMd5.length());
            boolean baseTureKey = localMd5.equals(targetMd5);
            Logger.d("offline-> " + remoteMd5 + " 校验:" + baseTureKey);
            return baseTureKey;
        }
    }

    /**
     * Returns null when Base64 decoding or RSA decryption fails, or when the plaintext is shorter
     * than length; equals against null then makes the check fail.
     */
    private static String decryptRemoteMd5(String remoteMd5, int length) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{remoteMd5, new Integer(length)}, null, changeQuickRedirect, true, 9426, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String targetMd5 = null;
        try {
            byte[] encodedData = RSAUtil.decryptByPublicKey(Coder.decryptBASE64(remoteMd5), publicKey);
            // Takes the last length bytes of the plaintext as the expected digest, ignoring any
            // leading bytes.
            targetMd5 = new String(encodedData, encodedData.length - length, length);
        } catch (Exception e) {
            Logger.w("offline-> " + remoteMd5 + "解密失败" + e);
        }
        return targetMd5;
    }

    /**
     * Treats a package as complete when WEB_RESOURCE/<bizid>/<ver> is a directory with at least
     * one entry; an existing folder whose contents cannot be listed counts as incomplete.
     * Individual files are not checked.
     */
    @WorkerThread
    public static boolean verifyResourceCompleteness(PackageConfig packageConfig) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageConfig}, null, changeQuickRedirect, true, 9422, new Class[]{PackageConfig.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        //判断入口文件是否存在
        File c = new File(GlobalConfig.DIR.WEB_RESOURCE, packageConfig.getBizid());
        if (c.exists()) {
            File v = new File(c, packageConfig.getVer());
            if (v.exists() && v.isDirectory()) {
                File[] files = v.listFiles();
                if (files != null && files.length > 0) {
                    return true;
                } else {
                    return false;
                }

            }
        }
        return false;
    }

    /**
     * 合并/解压
     *
     * @param packageFolder 离线包目录
     * @param resourceDir   资源目录
     */
    public static boolean unzipPackageToResource(File packageFolder, File resourceDir, PackageConfig curMarkedPckage) {
        // Expects archives named "<version>.<kind>.zip" in packageFolder and uses the text before
        // the first dot as the version. result stays -1 until a copy or merge succeeds with 0, and
        // only 0 leads to unzipping.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageFolder, resourceDir, curMarkedPckage}, null, changeQuickRedirect, true, 9423, new Class[]{File.class, File.class, PackageConfig.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        Logger.d("offline-> 解压离线包到资源目录：" + packageFolder + " to " + resourceDir);
        // Returns false when the package folder cannot be listed.
        String[] files = packageFolder.list();
        if (files == null) {
            return false;
        }
        String baseVersion = null;
        File baseFile = null;
        String patchVersion = "";
        File patchFile = null;
        String allVersion = "";
        File allFile = null;
        //解压zip的结果码，合并为一步
        int result = -1;
        // Selection is by substring of the name; if several names contain the same word, the last
        // one listed wins, and one name may fill more than one slot.
        for (String fname : files) {
            if (fname.contains("base")) {
                baseFile = new File(packageFolder, fname);
            }
            if (fname.contains("patch")) {
                patchFile = new File(packageFolder, fname);
            }
            if (fname.contains("all")) {
                allFile = new File(packageFolder, fname);
            }
        }
        try {
            // A base archive is required on every path, including when a complete archive is
            // already present.
            if (baseFile == null || !baseFile.exists()) {
                return false;
            }
            //valid版本
            baseVersion = baseFile.getName().split("\\.")[0];
            if (curMarkedPckage == null) {
                return false;
            }
            if (patchFile != null && patchFile.exists()) {
                patchVersion = patchFile.getName().split("\\.")[0];
            }
            // An existing complete archive is kept only if its version equals the config version
            // and its MD5 passes; otherwise it is deleted, and a failed delete aborts the install.
            if (allFile != null && allFile.exists()) {
                String compareVersion = allFile.getName().split("\\.")[0];
                if (compareVersion.equals(curMarkedPckage.getVer())
                        && checkZipRight(allFile, curMarkedPckage.getAllMd5())) {
                    allVersion = compareVersion;

                } else {
                    if (!allFile.delete()) {
                        return false;
                    }
                }
            }

            // allVersion was set only after the check above passed, so the recheck re-reads the
            // file and decrypts again before reuse.
            if (allFile != null && allVersion.equals(curMarkedPckage.getVer())) {
                //完整包已存在，复核后直接解压
                if (!checkZipRight(allFile, curMarkedPckage.getAllMd5())) {
                    allFile.delete();
                    return false;
                }
                Logger.d("offline-> " + allFile + "已经存在");
                result = 0;
            } else {
                // A base whose version equals the target is itself the full package: after its MD5
                // passes it is copied to "<ver>.all.zip", and that copy must match the
                // full-package MD5.
                if (baseVersion.equals(curMarkedPckage.getVer())) {
                    if (!checkZipRight(baseFile, curMarkedPckage.getBaseMd5())) {
                        baseFile.delete();
                        return false;
                    }
                    String[] bva = baseFile.getName().split("\\.");
                    allFile = new File(packageFolder, bva[0] + ".all.zip");
                    result = FileUtils.copyFileToFile(baseFile.getAbsolutePath(), allFile.getAbsolutePath());
                    if (result == 0 && !checkZipRight(allFile, curMarkedPckage.getAllMd5())) {
                        allFile.delete();
                        return false;
                    }
                    Logger.d("offline-> 复制文件" + baseFile + "->" + allFile + " " + (result == 0));
                }

                if (patchFile != null) {
                    // A patch is applied only when it targets the config version and the local
                    // base is the version the patch was built from, e.g. base "3" and patch "5"
                    // need config ver "5" and baseVersion "3".
                    if (!patchVersion.equals(curMarkedPckage.getVer()) || !baseVersion.equals(curMarkedPckage.getBaseVersion())) {
                        //未匹配成功
                        Logger.d("offline-> 解压失败，版本不对应:本地 base " + baseVersion + ", patch" + patchVersion + ", config" + curMarkedPckage);
                        return false;
                    }
                    // The base is checked again against its MD5 before merging; a mismatch deletes
                    // it, records a trace event and sends the expected and actual digests to
                    // Sentry.
                    String md5ByFile = com.ralsavex.module.zzwebresource.common.utils.MD5Utils.getMd5ByFile(baseFile);
                    if (!checkZipRight(md5ByFile, curMarkedPckage.getBaseMd5())) {
                        baseFile.delete();
                        BuryingPointUtils.trace("mOfflinePage", "mOfflineBaseZipMd5NotMatch","bizid",curMarkedPckage.getBizid());
                        sendMd5MissMatchEventToSentry("WebOfflineCache_BaseZipMD5MissMatch",curMarkedPckage,baseVersion,curMarkedPckage.getBaseMd5(),md5ByFile);
                        return false;
                    }
                    String patchMd5 = com.ralsavex.module.zzwebresource.common.utils.MD5Utils.getMd5ByFile(patchFile);
                    // A patch that fails its MD5 is deleted and reported the same way, so the bad
                    // file is not reused.
                    if (!checkZipRight(patchMd5, curMarkedPckage.getDiffMd5())) {
                        patchFile.delete();
                        BuryingPointUtils.trace("mOfflinePage", "mOfflineDiffZipMd5NotMatch","bizid",curMarkedPckage.getBizid());
                        sendMd5MissMatchEventToSentry("WebOfflineCache_PatchZipMD5MissMatch",curMarkedPckage,baseVersion,curMarkedPckage.getDiffMd5(),patchMd5);
                        return false;
                    }
                    //合并
                    String[] pva = patchFile.getName().split("\\.");
                    allFile = new File(packageFolder, pva[0] + ".all.zip");
                    // PatchUtils.patch receives the base path, the path of the archive to produce
                    // and the patch path. A return of 0 counts as success, and the merged archive
                    // must still match the full-package MD5.
                    result = PatchUtils.patch(baseFile.getAbsolutePath(), allFile.getAbsolutePath(), patchFile.getAbsolutePath(), ZZWebResource.isDebug());
                    if (result == 0) {
                        String mergeMd5 = com.ralsavex.module.zzwebresource.common.utils.MD5Utils.getMd5ByFile(allFile);
                        if (!checkZipRight(mergeMd5, curMarkedPckage.getAllMd5())) {
                            allFile.delete();
                            BuryingPointUtils.trace("mOfflinePage", "mOfflineMergedZipMd5NotMatch","bizid",curMarkedPckage.getBizid());
                            sendMd5MissMatchEventToSentry("WebOfflineCache_MergeZipMD5MissMatch",curMarkedPckage,baseVersion,curMarkedPckage.getAllMd5(),mergeMd5);
                            return false;
                        }
                    } else{
                        // A non-zero merge code is traced and sent to Sentry with the code. result
                        // keeps that code, so the check below returns false.
                        BuryingPointUtils.trace("mOfflinePage", "mOfflineZipMergeFailed","bizid",curMarkedPckage.getBizid());
                        HashMap<String, Object> exceptionTags = new HashMap<>();
                        exceptionTags.put("bizid", curMarkedPckage.getBizid());
                        exceptionTags.put("baseVersion", baseVersion);
                        exceptionTags.put("ver", curMarkedPckage.getVer());
                        exceptionTags.put("name", curMarkedPckage.getName());
                        exceptionTags.put("mergeResultCode", result);
                        SentryUtils.sendToSentry("WebOfflineCache_MergeZipFailure", exceptionTags);
                    }
                    Logger.d("offline-> 合并文件" + baseFile + ", " + patchFile + "->" + allFile + " " + (result == 0));
                }
            }
            // Covers a failed copy or merge and a base whose version matches neither the target
            // nor a usable patch, which leaves result at -1.
            if (result != 0 || allFile == null) {
                //合并失败或文件不存在,无法解压
                return false;
            }
            String[] avs = allFile.getName().split("\\.");
            String cd = avs[0];
            // Extracts into resourceDir/<version>, e.g. "5.all.zip" into WEB_RESOURCE/<bizid>/5,
            // matching the directories getResourceDirs builds from getVer.
            boolean t = ZipUtils.unZipFolder(allFile.getAbsolutePath(), resourceDir.getAbsolutePath() + File.separator + cd);
            Logger.d("offline-> 解压文件" + allFile + " " + t);
            return t;
        } catch (Throwable e) {
            Logger.w("offline-> 解压出错", e);
            return false;
        }
    }

    /**
     * 发送Md5校验失败数据到Sentry
     */
    private static void sendMd5MissMatchEventToSentry(String eventName, PackageConfig curMarkedPckage, String baseVersion, String supposedMd5, String recordMd5) {
        if (PatchProxy.proxy(new Object[]{eventName,curMarkedPckage,baseVersion,supposedMd5,recordMd5}, null, changeQuickRedirect, true, 9429, new Class[]{String.class,PackageConfig.class,String.class,String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tags carry the package identity and both digests, so mismatch events can be grouped by
        // bizid and version.
        HashMap<String, Object> exceptionTags = new HashMap<>();
        exceptionTags.put("bizid", curMarkedPckage.getBizid());
        exceptionTags.put("baseVersion", baseVersion);
        exceptionTags.put("ver", curMarkedPckage.getVer());
        exceptionTags.put("name", curMarkedPckage.getName());
        exceptionTags.put("remoteMd5", supposedMd5);
        exceptionTags.put("localMd5", recordMd5);
        SentryUtils.sendToSentry(eventName, exceptionTags);
    }

    public static boolean isNetAvailable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9427, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        NetworkInfo info = null;
        try {
            // Any exception while reaching ConnectivityManager leaves info null, which reports the
            // network as unavailable.
            ConnectivityManager cm = (ConnectivityManager) AppUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            Catcher.exceptionCatcher().onCatchException("check net available", e);
        }
        return isNetAvailable(info);
    }


    public static boolean isNetAvailable(NetworkInfo info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 9428, new Class[]{NetworkInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only a non-null NetworkInfo whose isAvailable is true counts as available.
        return info != null && info.isAvailable();
    }

    private static String checkUrlRouters(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 9430, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty URLs and URLs already naming a static type are returned unchanged; only
        // page-style URLs are rewritten.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (containsType(url)) {
            return url;
        }
        //判断为页面时查找路由测
        return appendPath(url);
    }

    private static String appendPath(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 9431, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Logger.d(StringHelper.concatTwo("offline-> 三级路由：处理前URL：", url));
        try {
            Uri uri = Uri.parse(url);
            List<String> paths = uri.getPathSegments();
            // URLs with fewer than two path segments are kept as they are, since there is no
            // second level to route on.
            if (ListUtils.getSize(paths) < 2) {
                return url;
            }
            StringBuilder newPath = new StringBuilder();
            for (int index = 0; index <= 1; index++) {
                newPath.append(paths.get(index)).append("/");
                if (index == 1) {
                    newPath.append("index.html");
                }
            }
            Uri.Builder newParse = Uri.parse(url).buildUpon();
            newParse.path(newPath.toString());
            Logger.d("offline-> 三级路由：处理后URL：" + newParse.build().toString());
            return newParse.build().toString();
        } catch (Exception e) {
            // A parse or build failure falls back to the original URL.
            e.printStackTrace();
            return url;
        }
    }

    private static String getFileDir(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 9413, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Drops the last "/"-separated segment and keeps the trailing slash. Example:
        // "host/act/shop/index.html" gives "host/act/shop/", and a name without "/" gives "".
        String[] names = name.split("/");
        StringBuilder dir = new StringBuilder();
        for (int i = 0; i < names.length - 1; i++) {
            dir.append(names[i]).append("/");
        }
        return dir.toString();
    }
}
