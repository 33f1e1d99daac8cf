/*
 * Bean for one offline package: name, offlinePath, baseVersion, baseUrl, diffUrl, baseMd5,
 * diffMd5, allMd5 and a non-Wi-Fi flag string, plus the bizid and ver it inherits from
 * OfflineConfig. The fields are private and reached only through the accessors.
 * canDownloadBaseNoWifi and toString first pass the call to PatchProxy.proxy and return the
 * patch's result when it reports isSupported; otherwise they run their own body.
 */
package com.ralsavex.module.zzwebresource.entity;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 只包含包信息，不包含骨架屏
 */
@Keep
public class PackageConfig extends OfflineConfig{
    /**
     * This static field hides OfflineConfig's field of the same name, so the PatchProxy calls in
     * this class read their own value, not the superclass's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private List<String> offlinePath;
    private String baseVersion;
    private String baseUrl;
    private String diffUrl;
    private String baseMd5;
    private String diffMd5;
    private String allMd5;
    /**
     * 是否允许非wifi网络下载包，‘1’ 允许，否则，其他值不允许
     */
    private String canDownloadBaseNoWifi;

    /**
     * Returns true only for the exact string "1". Null, "true" and " 1" all give false; putting
     * the literal first means a null field causes no exception.
     */
    public boolean canDownloadBaseNoWifi() {
        PatchProxyResult canDownloadDispatch = PatchProxy.proxy(new Object[0]
                , this, changeQuickRedirect, false, 9571, new Class[0], Boolean.TYPE);
        if (canDownloadDispatch.isSupported) {
            return (boolean) canDownloadDispatch.result;
        }
        return "1".equals(canDownloadBaseNoWifi);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so any change made through it alters this config.
     */
    public List<String> getOfflinePath() {
        return offlinePath;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getDiffUrl() {
        return diffUrl;
    }

    public String getBaseMd5() {
        return baseMd5;
    }

    public String getDiffMd5() {
        return diffMd5;
    }

    public String getAllMd5() {
        return allMd5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfflinePath(List<String> offlinePath) {
        this.offlinePath = offlinePath;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setDiffUrl(String diffUrl) {
        this.diffUrl = diffUrl;
    }

    public void setBaseMd5(String baseMd5) {
        this.baseMd5 = baseMd5;
    }

    public void setDiffMd5(String diffMd5) {
        this.diffMd5 = diffMd5;
    }

    public void setAllMd5(String allMd5) {
        this.allMd5 = allMd5;
    }

    @Override
    public String toString() {
        // The text includes the inherited bizid and ver. Null fields print as null, and the flag
        // prints as its raw string rather than the boolean from canDownloadBaseNoWifi.
        PatchProxyResult toStringDispatch = PatchProxy.proxy(new Object[0]
                , this, changeQuickRedirect, false, 9572, new Class[0], String.class);
        if (toStringDispatch.isSupported) {
            return (String) toStringDispatch.result;
        }
        return "PackageConfig{" +
                "bizid='" + bizid + '\'' +
                ", name='" + name + '\'' +
                ", offlinePath=" + offlinePath +
                ", ver='" + ver + '\'' +
                ", baseVersion='" + baseVersion + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", diffUrl='" + diffUrl + '\'' +
                ", baseMd5='" + baseMd5 + '\'' +
                ", diffMd5='" + diffMd5 + '\'' +
                ", allMd5='" + allMd5 + '\'' +
                ", canDownloadBaseNoWifi='" + canDownloadBaseNoWifi +  '\'' +'}';
    }
}
