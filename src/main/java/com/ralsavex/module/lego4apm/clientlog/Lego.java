/*
 * Provides one process-wide object whose calls are forwarded to Lego4Apm, so callers holding this
 * handle configure and drive the same engine. init converts a LegoConfig into an ILegoProxy
 * builder and passes it to Lego4Apm.init. The setters and startSendLog then delegate one-to-one to
 * Lego4Apm.INSTANCE. The only state kept here is the cached storage path.
 */
package com.ralsavex.module.lego4apm.clientlog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsavex.module.lego.logic.ILegoProxy;
import com.ralsavex.module.lego.logic.Lego4Apm;
import com.ralsavex.module.lego.logic.interfaces.ILegoSendCallback;

import java.io.File;

/**
 * ClientLog 即 Lego 类
 *
 * @see com.ralsavex.module.lego.logic.Lego4Apm
 */
@Deprecated
public class Lego {

    /**
     * volatile lets the double-checked locking in get() publish a fully constructed instance to
     * other threads.
     */
    private volatile static Lego sInstance;

    private Lego() {
    }

    public static Lego get() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (Lego.class) {
                if (sInstance == null) {
                    sInstance = new Lego();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加公共参数
     */
    public void appendCommonTraceParam(Context context, String key, String value) {
        Lego4Apm.INSTANCE.appendCommonTraceParam(key, value);
    }

    /**
     * 用配置初始化 Lego4Apm，配置为空时不做处理
     */
    public void init(Context context, LegoConfig legoConfig) {
        // A null config makes init return without calling Lego4Apm.init, and nothing reports it.
        if (legoConfig != null) {
            // The directory name given here is the same "lego4apm" suffix that getStoreDir builds.
            // The uid comes from getUid, which turns null into "0".
            Lego4Apm.init(ILegoProxy.createBuilder(context)
                    .setAppId(legoConfig.getAppid())
                    .setProductId(legoConfig.getProduceid())
                    .setDirName("lego4apm")
                    .setChannel(legoConfig.getChannel())
                    .setSendUrl(legoConfig.getSendUrl())
                    .setUid(legoConfig.getUid())
                    .setDeviceId(legoConfig.getDeviceId())
                    .setDeviceQId(legoConfig.getDeviceQId())
                    .setLogEnable(legoConfig.isLogEnable())
                    .setLocation(legoConfig.getLatitude(), legoConfig.getLongitude())
                    .setUsePrivacyInfo(legoConfig.isUsePrivacyInfo())
                    .setRemoveRequestLatLon(legoConfig.isRequestRemoveLatlon())
                    .setReportImmediately(legoConfig.isReportImmediately())
                    .setReportInterval(legoConfig.getUploadInterval())
                    .setReportImmediatelyEndTimestamp(legoConfig.getImmediatelyEndTimestamp())
            );
        }
    }

    /**
     * {@link com.ralsavex.module.lego.logic.Lego4Apm#setDeviceId}
     */
    public void setDeviceId(String deviceId) {
        Lego4Apm.INSTANCE.setDeviceId(deviceId);
    }

    /**
     * {@link com.ralsavex.module.lego.logic.Lego4Apm#setLocation}
     */
    public void setLocation(double lat, double lng) {
        Lego4Apm.INSTANCE.setLocation(lat, lng);
    }

    /**
     * {@link com.ralsavex.module.lego.logic.Lego4Apm#setUid}
     */
    public void setUid(String uid) {
        Lego4Apm.INSTANCE.setUid(uid);
    }

    /**
     * {@link com.ralsavex.module.lego.logic.Lego4Apm#setReportInterval}
     */
    public void setUploadInterval(long uploadInterval) {
        Lego4Apm.INSTANCE.setReportInterval(uploadInterval);
    }

    /**
     * {@link com.ralsavex.module.lego.logic.Lego4Apm#send}
     */
    public void startSendLog() {
        Lego4Apm.INSTANCE.send();
    }

    /**
     * {@link com.ralsavex.module.lego.logic.Lego4Apm#send(ILegoSendCallback)}
     */
    public void startSendLog(ILegoSendCallback legoSendCallback) {
        Lego4Apm.INSTANCE.send(legoSendCallback);
    }

    /**
     * 日志存储目录：files 目录下的 lego4apm
     */
    public String getStoreDir(@NonNull Context context) {
        // The path is computed on the first call only, for example "<filesDir>/lego4apm". Later
        // calls return the cached string and ignore the context they pass.
        if (sDir == null)
            sDir = context.getFilesDir().getAbsolutePath() + File.separator + "lego4apm";
        return sDir;
    }

    private String sDir;
}
