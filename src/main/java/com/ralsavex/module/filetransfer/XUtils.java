/*
 * Static helpers for the file-transfer module: null-safe string and list checks, path-based file
 * existence, creation, deletion and length, an MD5 hex of a string, MD5 and SHA-1 digests of a
 * file's contents, URL extension parsing, quiet closing and lenient long parsing. The only state
 * the helpers share is the static changeQuickRedirect handed to PatchProxy. Each method first
 * passes its arguments to PatchProxy.proxy and returns that result when isSupported is set;
 * otherwise it runs its own body. The helpers build on one another: the path checks go through
 * isEmpty or isFileExist, the list helpers through isEmptyList, and getFileSha1 ends with
 * closeQuietly.
 */
package com.ralsavex.module.filetransfer;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import okio.ByteString;
import okio.Okio;
import okio.RealBufferedSource;
import okio.Source;

/**
 * <div>
 * 一些工具类静态方法
 * </div>
 */
public class XUtils {
    public static final char EXTENSION_SEPARATOR = '.';
    /**
     * Passed to every PatchProxy.proxy call below, together with a distinct integer id per method
     * and the argument and return types, so the proxy can supply the result in place of the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEmpty(String string) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string}, null, changeQuickRedirect, true, 3262, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only null and "" count as empty; a whitespace string such as " " does not.
        return string == null || "".equals(string);
    }

    public static boolean isEmptyList(List list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 3263, new Class[]{List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return list == null || list.size() == 0;
    }

    @Nullable
    public static <V> V getItem(List<V> list, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, new Integer(position)}, null, changeQuickRedirect, true, 3264, new Class[]{List.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return (V) proxyResult.result;
        }
        if (isEmptyList(list)) {
            return null;
        }
        // Returns null both for an index outside 0..size-1 and for a stored null element, so
        // callers cannot tell these apart; a list of size 3 gives null for -1 and 3.
        return position < 0 || position >= list.size() ? null : list.get(position);
    }

    /**
     * 谓词
     * 是否是网络链接URL
     */
    public static boolean isOnlineUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 3265, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !isEmpty(url) && (url.startsWith("http") || url.startsWith("https"));
    }

    public static String md5(String string) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string}, null, changeQuickRedirect, true, 3266, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        byte[] hash;
        try {
            // Hashes the UTF-8 bytes of the string; a null string throws NullPointerException here
            // rather than returning a value.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Pads bytes below 0x10 to two hex digits, e.g. 0x0A becomes "0a" rather than "a", so
            // the result is always 32 lowercase hex characters.
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * 谓词
     * 文件是否存在
     */
    public static boolean isFileExist(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 3269, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // A directory path returns false, so the file helpers below treat directories as absent.
        return file.exists() && file.isFile();
    }

    /**
     * 创建old/可能不存在的文件
     */
    public static boolean createNewFile(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 3268, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        try {
            // The boolean from createNewFile is ignored, so this returns true when the file
            // already existed as well as when it was created; only an IOException, such as a
            // missing parent directory, gives false.
            file.createNewFile();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除old/可能不存在的文件
     */
    public static boolean deleteFile(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 3267, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return file.delete();
        } else {
            // A path that does not exist counts as successfully deleted; only an empty path or a
            // failed delete returns false.
            return true;
        }
    }

    public static long getFileLength(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 3271, new Class[]{String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        if (isFileExist(filePath)) {
            return new File(filePath).length();
        }
        // Missing files, directories and empty paths all give 0, the same as an existing empty
        // file.
        return 0L;
    }

    public static int getSize(List list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 3272, new Class[]{List.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return isEmptyList(list) ? 0 : list.size();
    }

    /**
     * @return md5
     */
    public static String getFileMd5(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 3270, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        MessageDigest md5 = null;
        FileInputStream fis = null;
        long startTime = System.currentTimeMillis();
        ZZFileTransferLog.i("开始计算md5 ---> ");
        // The start message is logged before this check, but early returns here skip the end-time
        // log in the finally block.
        if (!isFileExist(path)) {
            return "";
        }
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try {
            md5 = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            // Reads in 10 MB chunks; the loop stops when read returns -1 at end of file.
            byte[] buffer = new byte[1024 * 1024 * 10];
            int read = 0;
            //读取文件并更新 MD5 摘要
            while ((read = fis.read(buffer)) > 0) {
                md5.update(buffer, 0, read);
            }
            //生成文件的 MD5 散列值
            BigInteger bi = new BigInteger(1, md5.digest());
            String result = bi.toString(16);
            //不够 32 位 MD5 散列值前面补零
            while (result.length() < 32) {
                result = "0" + result;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //关闭文件流
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            ZZFileTransferLog.i("md5计算结束 ---> 花费时间为（ms）： " + (System.currentTimeMillis() - startTime));
        }
        // Reached only after one of the caught exceptions, so any I/O or algorithm failure yields
        // "" just like a missing file.
        return "";
    }

    /**
     * @return sha1 file's sha1 , "" if fail
     */
    @NonNull
    public static String getFileSha1(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 3275, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Starts as an empty string so that a missing file, a directory or any exception returns
        // "" instead of null, matching the @NonNull contract.
        String sha1 = new String();
        File file = new File(path);
        if (!file.exists() || !file.isFile()) return sha1;
        RealBufferedSource bs = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = new byte[16 * 1024];
            Source source = Okio.source(file);
            bs = new RealBufferedSource(source);
            int byteCount;
            while ((byteCount = bs.read(bytes)) != -1) {
                digest.update(bytes, 0, byteCount);
            }
            // Closed here after reading and again through closeQuietly in finally, which also
            // covers the exception path.
            bs.close();
            // ByteString.hex gives lowercase hex of all 20 digest bytes, so no manual zero padding
            // is needed.
            sha1 = ByteString.of(digest.digest()).hex();
        } catch (Exception e) {
            ZZFileTransferLog.w(e.getMessage());
        } finally {
            closeQuietly(bs);
        }
        return sha1;
    }

    @NonNull
    public static String getExtension(String url, @NonNull String subFailedExtension) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, subFailedExtension}, null, changeQuickRedirect, true, 3273, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(url)) {
            return subFailedExtension;
        }
        String extension;
        int query = url.indexOf('?');
        String path = query != -1 ? url.substring(0, query) : url;
        int dot = path.lastIndexOf(EXTENSION_SEPARATOR);
        if (dot != -1 && dot > path.lastIndexOf('/')) {
            extension = path.substring(dot + 1);
            // A trailing dot such as "name." leaves an empty extension, which also falls back.
            if (TextUtils.isEmpty(extension)) {
                extension = subFailedExtension;
            } else {
                extension = extension.toLowerCase();
            }
            return extension;
        } else {
            return subFailedExtension;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 3274, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null closeable is ignored; an IOException from close is only logged as a warning,
        // never rethrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                ZZFileTransferLog.w("Exception on close " + closeable + " ,reason: " + e.getMessage());
            }
        }
    }

    public static long parseLong(String str, long defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, new Long(defaultValue)}, null, changeQuickRedirect, true, 3276, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        long value = defaultValue;
        // Null, empty or unparseable input, including values beyond the long range such as
        // "9223372036854775808", keeps defaultValue.
        if (null != str && 0 != str.length()) {
            try {
                value = Long.parseLong(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
