/*
 * Manages downloaded offline web packages, kept in one folder per business id under the offline
 * package folder. parseLocalPackageConfig and updateLocalPackageConfigFile read and rewrite a JSON
 * array of PackageConfig in a single config file. updatePackage validates a config and checks any
 * cached base and patch zips in the bizid folder against version and MD5. It deletes the zips that
 * fail, then downloads what is missing when the network is available, returning one of the result
 * codes declared here. deletePackage removes bizid folders; both it and the config check reject a
 * bizid whose path resolves outside the offline package folder.
 */
package com.ralsavex.module.zzwebresource.ability.resource.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.utils.DownloadUtils;
import com.ralsavex.module.zzwebresource.common.utils.FileUtils;
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils;
import com.ralsavex.module.zzwebresource.config.GlobalConfig;
import com.ralsavex.module.zzwebresource.entity.PackageConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class OfflinePackageUtils {

    /**
     * Result codes of updatePackage: zero means every needed download succeeded, and negative
     * values mean a failure.
     */
    public static final int DOWNLOAD_PACKAGE_SUCCESS          = 0;
    public static final int DOWNLOAD_PACKAGE_FAILED           = -1;
    public static final int DOWNLOAD_PACKAGE_CONFIG_ERROR     = -2;
    public static final int DOWNLOAD_PACKAGE_NET_NOT_AVAILABLE = -3;
    public static final int DOWNLOAD_PACKAGE_NEED_WIFI        = -4;
    public static final int DOWNLOAD_PACKAGE_FILE_ERROR       = -5;

    /**
     * 解析本地离线包配置
     */
    @NonNull
    @WorkerThread
    public static PackageConfig[] parseLocalPackageConfig() {
        // Returns an empty array rather than null when the file is missing or its JSON does not
        // parse to an array, so callers can iterate without a null check.
        File offlinePackageConfigFile = new File(GlobalConfig.FILE.OFFLINE_PACKAGE_CONFIG_FILE);
        if (offlinePackageConfigFile.exists()) {
            String localPackageConfig = FileUtils.getFileString(offlinePackageConfigFile);
            Logger.d("offline-> 本地离线包配置:%s", localPackageConfig);
            PackageConfig[] packageConfigs = JsonUtils.fromJson(localPackageConfig, PackageConfig[].class);
            if (packageConfigs != null) {
                return packageConfigs;
            }
        }
        return new PackageConfig[0];
    }

    /**
     * 更新本地离线包配置文件
     *
     * @param packageConfigs 需要写入的配置
     * @return 配置写入结果
     */
    public static boolean updateLocalPackageConfigFile(PackageConfig[] packageConfigs) {
        try {
            String localPackageConfigInfoJson = JsonUtils.toJson(packageConfigs);
            File offlinePackageConfigFile = new File(GlobalConfig.FILE.OFFLINE_PACKAGE_CONFIG_FILE);
            // The old file is deleted and an empty one created before writing, so a failed write
            // leaves no earlier config behind; any exception is reported and gives false.
            if (offlinePackageConfigFile.exists()) {
                offlinePackageConfigFile.delete();
            }
            offlinePackageConfigFile.createNewFile();
            return FileUtils.writeStringToFile(localPackageConfigInfoJson, offlinePackageConfigFile);
        } catch (Throwable e) {
            Catcher.exceptionCatcher().onCatchException("offline->", e);
            return false;
        }
    }

    /**
     * 升级离线包
     */
    public static int updatePackage(PackageConfig config) {
        Logger.d("offline-> 升级离线包 " + (config != null ? config.toString() : ""));
        // Null or incomplete configs, and bizids that resolve outside the offline package folder,
        // stop here before any folder is created from the bizid.
        if (!checkConfigValid(config)) {
            Logger.d("offline-> 下载升级包失败" + (config != null ? config.getBaseUrl() : null) + ", 配置问题");
            return DOWNLOAD_PACKAGE_CONFIG_ERROR;
        }
        // check 目录
        File offlinePackageDir = new File(GlobalConfig.DIR.OFFLINE_PACKAGE);
        if (!offlinePackageDir.exists()) {
            offlinePackageDir.mkdir();
        }
        // The mkdir calls ignore failure; if packageDir could not be made, listFiles returns null
        // and the FILE_ERROR branch below handles it.
        File packageDir = new File(offlinePackageDir, config.getBizid());
        if (!packageDir.exists()) {
            packageDir.mkdir();
        }
        // With no cached file whose name contains "base", baseNeedDownload stays true;
        // diffNeedDownload starts true only when a diff URL is given.
        boolean baseNeedDownload = true;
        boolean diffNeedDownload = true;
        // check 文件
        File[] cachedPackageFiles = packageDir.listFiles();
        if (cachedPackageFiles == null) {
            Logger.d("offline-> 下载升级包失败" + config.getBaseUrl() + ", 文件问题");
            return DOWNLOAD_PACKAGE_FILE_ERROR;
        }
        diffNeedDownload = !TextUtils.isEmpty(config.getDiffUrl());
        // Files are matched by name substrings, and a file containing neither "base" nor "patch"
        // is left untouched; downloads are saved under the URL's last path segment, so those words
        // and the version come from the URLs.
        for (File file : cachedPackageFiles) {
            String fileName = file.getName();
            // A base file is kept only if its name contains the base version and its MD5 matches;
            // for example, with version 1.2, a cached base_1.1.zip fails the name test and is
            // deleted.
            if (fileName.contains("base")) {
                baseNeedDownload = needDownLoadFile(file, config.getBaseVersion(), config.getBaseMd5());
                // 本地文件校验不通过，移除，重新下载
                if (baseNeedDownload) {
                    // If a failing base file cannot be removed, the method stops with FILE_ERROR
                    // rather than downloading over it.
                    if (!file.delete()) {
                        Logger.d("offline-> 下载升级包失败" + config.getBaseUrl() + ", 文件问题");
                        return DOWNLOAD_PACKAGE_FILE_ERROR;
                    }
                }
            } else if (fileName.contains("patch")) {
                // 只有 url 有值才需要校验本地文件
                diffNeedDownload = !TextUtils.isEmpty(config.getDiffUrl()) && needDownLoadFile(file, config.getVer(), config.getDiffMd5());
                // 本地文件校验不通过，移除，重新下载
                if (diffNeedDownload) {
                    // A patch fails when its name lacks config.getVer() or its MD5 differs from
                    // the diff MD5; with an empty diff URL no check runs and the file stays.
                    if (!file.delete()) {
                        Logger.d("offline-> 下载升级包失败" + config.getBaseUrl() + ", 文件问题");
                        return DOWNLOAD_PACKAGE_FILE_ERROR;
                    }
                }
            }
        }

        // The network is checked only when something must be fetched, so a fully cached package
        // succeeds while offline.
        if (baseNeedDownload || diffNeedDownload) {
            // 需要下载则检测网络可用性
            if (!OfflineResourceUtils.isNetAvailable()) {
                Logger.d("offline-> 下载升级包失败" + config.getBaseUrl() + ", 网络环境问题");
                return DOWNLOAD_PACKAGE_NET_NOT_AVAILABLE;
            }
        }
        // 开始下载文件
        boolean baseDownloadResult = true;
        boolean diffDownloadResult = true;
        // Both downloads are attempted even if the base one fails; the result is SUCCESS only when
        // each needed download returned true, and a skipped download counts as success.
        if (baseNeedDownload) {
            String baseFileName = getFileNameFromUrl(config.getBaseUrl());
            baseDownloadResult = DownloadUtils.downloadFile(config.getBaseUrl(), packageDir.getAbsolutePath(), baseFileName);
            Logger.d("offline-> 下载base包" + config.getBaseUrl() + ", " + baseDownloadResult);
            if (!baseDownloadResult) {
                sendDownloadZipFailedEventToSentry(config.getBaseUrl());
            }
        }
        if (diffNeedDownload) {
            String diffFileName = getFileNameFromUrl(config.getDiffUrl());
            diffDownloadResult =
                    DownloadUtils.downloadFile(config.getDiffUrl(), packageDir.getAbsolutePath(), diffFileName);
            Logger.d("offline-> 下载patch包" + config.getDiffUrl() + ", " + diffDownloadResult);
            if (!diffDownloadResult) {
                sendDownloadZipFailedEventToSentry(config.getDiffUrl());
            }
        }
        return (baseDownloadResult && diffDownloadResult) ? DOWNLOAD_PACKAGE_SUCCESS : DOWNLOAD_PACKAGE_FAILED;
    }

    private static void sendDownloadZipFailedEventToSentry(String zipUrl) {
    }

    /**
     * True means the file must be fetched again: it is null or missing, its name lacks the version
     * string, or checkZipRight rejects it against the MD5. The version test is a substring match,
     * so a name containing 1.23 also passes for version 1.2.
     */
    private static boolean needDownLoadFile(File subFile, String version, String md5) {
        return subFile == null
                || !subFile.exists()
                || !subFile.getName().contains(version)
                || !OfflineResourceUtils.checkZipRight(subFile, md5);
    }

    private static boolean checkConfigValid(PackageConfig config) {
        if (config == null) {
            Logger.d("offline-> 升级包是传入的config为空");
            return false;
        }
        // diffUrl and diffMd5 may be empty here; updatePackage then skips downloading a patch.
        if (TextUtils.isEmpty(config.getBizid())
                || TextUtils.isEmpty(config.getBaseUrl())
                || TextUtils.isEmpty(config.getBaseMd5())
                || TextUtils.isEmpty(config.getBaseVersion())
                || TextUtils.isEmpty(config.getVer())) {
            Logger.d("offline-> bizid" + config.getBizid() + " 缺少必要的字段");
            return false;
        }
        if (!isInsideOfflinePackageDir(new File(GlobalConfig.DIR.OFFLINE_PACKAGE, config.getBizid()))) {
            Logger.d("offline-> bizid" + config.getBizid() + " 不在离线包目录内");
            return false;
        }
        return true;
    }

    /**
     * Compares canonical paths, which resolve "..", so a bizid such as "../x" lands outside and is
     * rejected. The added separator also rejects the base folder itself, as from an empty bizid,
     * and a sibling such as "offline2" when the base is "offline". Any IOException counts as
     * outside.
     */
    private static boolean isInsideOfflinePackageDir(File file) {
        try {
            String basePath = new File(GlobalConfig.DIR.OFFLINE_PACKAGE).getCanonicalPath();
            return file.getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static void deletePackage(List<String> deletePackageBizIdList) {
        Logger.d("offline-> 删除离线包 " + deletePackageBizIdList);
        if (deletePackageBizIdList != null) {
            for (String bizId : deletePackageBizIdList) {
                File deletePackageFile = new File(GlobalConfig.DIR.OFFLINE_PACKAGE
                        + File.separator
                        + bizId);
                if (!isInsideOfflinePackageDir(deletePackageFile)) {
                    Logger.d("offline-> bizid" + bizId + " 不在离线包目录内");
                    continue;
                }
                // Deletes the bizid folder and everything under it; ids that fail the containment
                // check are skipped and not reported as errors.
                FileUtils.deleteContentsAndDir(deletePackageFile);
            }
        }
    }

    /**
     * Takes the last "/"-separated segment: "a/b/base_1.zip" gives "base_1.zip", while "a/b/"
     * gives "b" because split drops trailing empty strings, and "/" gives "". A query string stays
     * in the name.
     */
    private static String getFileNameFromUrl(String url) {
        String[] splitArray = url.split("/");
        if (splitArray.length > 0) {
            return splitArray[splitArray.length - 1];
        }
        return "";
    }

}
