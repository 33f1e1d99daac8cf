/*
 * String constants naming analytics pages, actions and parameter keys for offline-package
 * downloads, state, updates, unzip and merge failures, checksum mismatches, request interception,
 * skeleton-screen display, security-log upload and built-in package init. Callers pass these raw
 * values, so editing one changes the string every caller sends.
 */
package com.ralsavex.module.zzwebresource.config;

public class BuryingPointConfig {

    /**
     * Page name for the offline-package group; the ACTION_OFFLINE_* constants that follow are
     * actions under it.
     */
    public static final String PAGE_M_OFFLINE = "mOfflinePage";

    /**
     * 离线模板下载
     */
    public static final String ACTION_OFFLINE_DOWNLOAD = "mOfflineDownload";

    /**
     * 原始zip下载
     */
    public static final String ACTION_OFFLINE_RAW_DOWNLOAD = "mRawOfflineDownload";

    /**
     * 离线包状态
     */
    public static final String ACTION_OFFLINE_STATE = "mOfflineState";

    /**
     * 更新操作
     */
    public static final String ACTION_OFFLINE_UPDATE = "mOfflineUpdate";

    /**
     * 离线合并zip包解压
     */
    public static final String ACTION_OFFLINE_UN_ZIP = "mOfflineUnZip";

    /**
     * 离线合并失败
     */
    public static final String ACTION_OFFLINE_MERGED_FAILED = "mOfflineZipMergeFailed";

    /**
     * 合并zip包的md5值与云端不匹配
     */
    public static final String ACTION_OFFLINE_MERGED_ZIP_MD5_NOT_MATCH = "mOfflineMergedZipMd5NotMatch";

    /**
     * 下载的差分包的md5值与云端不匹配
     */
    public static final String ACTION_OFFLINE_DIFF_ZIP_MD5_NOT_MATCH = "mOfflineDiffZipMd5NotMatch";

    /**
     * 下载的基础包的md5值与云端不匹配
     */
    public static final String ACTION_OFFLINE_BASE_ZIP_MD5_NOT_MATCH = "mOfflineBaseZipMd5NotMatch";

    /**
     * 框架离线请求拦截事件
     */
    public static final String ACTION_OFFLINE_INTERCEPT_EVENT = "offlineInterceptEvent";

    /**
     * 拦截url
     */

    public static final String ACTION_OFFLINE_INTERCEPT_URL = "url";

    /**
     * 本次拦截是否命中缓存
     */
    public static final String ACTION_OFFLINE_INTERCEPT_SUCCESS = "offlineInterceptSuccess";

    /**
     * Separate page name for skeleton-screen events, paired with
     * ACTION_OFFLINE_SHOWOFFLINE_SKELETON below.
     */
    public static final String PAGE_M_OFFLINE_SKELETON = "mOfflineSkeleton";

    /**
     * 显示离线骨架屏
     */
    public static final String ACTION_OFFLINE_SHOWOFFLINE_SKELETON = "showOfflineSkeleton";


    /**
     * 状态参数
     */
    public static final String OFFLINE_PARAM_STATE = "state";

    /**
     * bizID参数
     */
    public static final String OFFLINE_PARAM_BIZID = "bizid";

    /**
     * 安全日志上报的code
     */
    public static final String SECURITY_UPLOAD = "securityUpload";

    /**
     * 安全日志上报失败的code
     */
    public static final String SECURITY_UPLOAD_FAILED = "securityUploadFailed";

    /**
     * 本地内置离线包初始化
     */
    public static final String ACTION_LOCAL_OFFLINE_INIT="localOfflineInit";
}
