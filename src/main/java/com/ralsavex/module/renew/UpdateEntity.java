/*
 * JSON shape of the update check response. respCode starts at -1, so a response without it fails
 * the success check, which requires 0.
 */
package com.ralsavex.module.renew;

/**
 * 版本更新接口 queryUpdateRemind 的返回。
 */
public class UpdateEntity {
    public int respCode = -1;
    public String errMsg;
    public Data respData;

    public static class Data {
        public boolean hasUpdate;
        /** 0 无更新，1 提示更新，2 强制更新 */
        public int updateStatus;
        public String versionName;
        public String downloadUrl;
        public String updateContent;
        public long apkSize;
        public String apkMd5;

        public boolean isForce() {
            return updateStatus == 2;
        }
    }
}
