/*
 * Static helpers for the update flow: the installed version name, connectivity checks, the folder
 * for downloaded packages, and MD5 checks of a downloaded file. The version lookup and the hashing
 * catch their own errors and return an empty string instead of throwing.
 */
package com.ralsavex.module.renew.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 版本更新工具。
 */
public final class UpdateUtils {

    private UpdateUtils() {
    }

    /**
     * 当前应用的版本名，取不到时为空串。
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, and that counts as unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only TYPE_WIFI counts, so a connected mobile or ethernet network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 安装包的存放目录。
     */
    public static File getApkCacheDir(Context context) {
        // getExternalCacheDir is null when shared storage isn't available, so the app-internal
        // cache is used instead; the update subfolder itself isn't created here.
        File root = context.getExternalCacheDir();
        return new File(root == null ? context.getCacheDir() : root, "update");
    }

    /**
     * 文件是否与期望的 md5 一致；期望值为空时不校验。
     */
    public static boolean isFileValid(String md5, File file) {
        if (md5 == null || md5.isEmpty()) {
            // Without an expected hash, the check only requires the file to exist and be
            // non-empty.
            return file.exists() && file.length() > 0;
        }
        // getFileMD5 returns "" on a read error, which never equals a non-empty expected value, so
        // unreadable files fail; case is ignored, so upper-case hashes also match.
        return md5.equalsIgnoreCase(getFileMD5(file));
    }

    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Formatter treats a negative byte as unsigned, so (byte) -1 becomes "ff"; the 16
                // digest bytes give 32 hex characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
