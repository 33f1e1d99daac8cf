/*
 * Mutable bean holding one skeleton image's id, image name and download URL; all fields start null
 * and change only through the setters, and @Keep protects it from shrinking.
 */
package com.ralsavex.module.zzwebresource.entity;

import androidx.annotation.Keep;

/**
 * 骨架屏配置：一个路由对应的骨架图
 */
@Keep
public class SkeletonModel {

    private String id;
    private String imgName;
    private String downloadUrl;

    public String getId() {
        return id;
    }

    public String getImgName() {
        return imgName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
