/*
 * Data holder for a bizid and a ver string. It has public fields plus plain accessors, and
 * PackageConfig extends it.
 */
package com.ralsavex.module.zzwebresource.entity;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class OfflineConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bizid;
    public String ver;

    public String getBizid() {
        return bizid;
    }

    public String getVer() {
        return ver;
    }

    public void setBizid(String bizid) {
        this.bizid = bizid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
