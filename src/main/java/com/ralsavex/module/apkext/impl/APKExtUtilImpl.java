/*
 * Resolves the app's distribution channel and caches it in the instance. getChannel tries HumeSDK
 * first, then ApkExtInfo, and finally getOldChannel, which scans the installed APK for a marker
 * entry under META-INF. Each fallback runs only when the source before it gives nothing usable. An
 * empty result is not cached, so the lookup repeats on the next call.
 */
package com.ralsavex.module.apkext.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.hume.readapk.HumeSDK;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.lib.apkextinfo.ApkExtInfo;
import com.ralsavex.module.apkext.interf.APKExtUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class APKExtUtilImpl implements APKExtUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Value HumeSDK and ApkExtInfo are compared against, and what getOldChannel returns when no
     * channel is found.
     */
    private final String UNKNOWN = "unknown";
    private String mChannel;

    @NonNull
    @Override
    public String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2635, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(mChannel)) {
            String channelId = HumeSDK.getChannelId(com.ralsavex.module.coreutils.impl.UtilExport.APP.getApplicationContext());
            // HumeSDK is skipped on empty or "unknown" values. Only an exact "unknown" from
            // ApkExtInfo reaches the last fallback, so an empty value from it is stored as is.
            if (TextUtils.isEmpty(channelId) || TextUtils.equals(channelId, UNKNOWN)) {
                channelId = ApkExtInfo.getChannel(com.ralsavex.module.coreutils.impl.UtilExport.APP.getApplicationContext());
                if (TextUtils.equals(channelId, UNKNOWN)) {
                    //如果未获取到正确的值，采用旧的方法获取
                    channelId = getOldChannel();
                }
            }
            mChannel = channelId;
        }
        return mChannel;
    }


    private String getOldChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2636, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String findStr = "";
        ZipFile zipfile = null;
        //获取APK包的源文件
        String sourceDir = com.ralsavex.module.coreutils.impl.UtilExport.APP.getApplicationContext().getApplicationInfo().sourceDir;
        try {
            // Any failure opening or reading the archive leaves findStr empty, which ends as
            // UNKNOWN below.
            zipfile = new ZipFile(sourceDir);    //zip的格式打开压缩包
            Enumeration e = zipfile.entries();
            while (e.hasMoreElements()) {
                String entryName = ((ZipEntry) e.nextElement()).getName();
                //找到zzchannel相关的文件名字就退出
                if (entryName.startsWith("META-INF/zzchannel")) {
                    findStr = entryName;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Example: the entry "META-INF/zzchannel_abc_1" splits into three parts and yields
        // "abc_1", everything after the first underscore. An empty findStr splits into one part
        // and returns UNKNOWN.
        String[] split = findStr.split("_");
        if (split == null || split.length < 2) {
            return UNKNOWN;
        }
        return findStr.substring(split[0].length() + 1);
    }
}
