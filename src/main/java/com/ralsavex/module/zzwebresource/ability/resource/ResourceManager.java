/*
 * Keeps the set of offline web resource packages on the device current and publishes which ones
 * are usable. fetchResources, on the UI thread, starts a chain that hops between worker and UI
 * threads. It reads the local package config (seeding the package directory and any built-in
 * packages on first run) and drops incomplete packages. It then fetches the online offline config,
 * compares versions by bizId, deletes packages no longer listed, and requests package configs for
 * new or changed bizIds. Those packages are downloaded, extracted and merged into the config file.
 * The shared state is mLoading (one run at a time), mLastUpdateConfigTime (a two-minute throttle)
 * and mAvailablePackageConfigs (the published result), and each run ends with
 * onFetchResourcesComplete clearing mLoading.
 */
package com.ralsavex.module.zzwebresource.ability.resource;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.ability.resource.interceptor.IResourceInterceptor;
import com.ralsavex.module.zzwebresource.ability.resource.interceptor.ResourceInterceptorImpl;
import com.ralsavex.module.zzwebresource.ability.resource.util.BuiltInPackageUtils;
import com.ralsavex.module.zzwebresource.ability.resource.util.OfflinePackageUtils;
import com.ralsavex.module.zzwebresource.ability.resource.util.OfflineResourceUtils;
import com.ralsavex.module.zzwebresource.ability.resource.util.PackageConfigUtils;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.network.NetworkRequest;
import com.ralsavex.module.zzwebresource.common.network.NetworkResponse;
import com.ralsavex.module.zzwebresource.common.network.OnResponseCallback;
import com.ralsavex.module.zzwebresource.common.utils.BuryingPointUtils;
import com.ralsavex.module.zzwebresource.common.utils.FileUtils;
import com.ralsavex.module.zzwebresource.common.utils.ListUtils;
import com.ralsavex.module.zzwebresource.common.utils.SharePreferencesWrapper;
import com.ralsavex.module.zzwebresource.common.utils.ThreadSwitcher;
import com.ralsavex.module.zzwebresource.config.GlobalConfig;
import com.ralsavex.module.zzwebresource.entity.OfflineConfig;
import com.ralsavex.module.zzwebresource.entity.PackageConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 资源管理
 */
public class ResourceManager {
    /**
     * Passed to every PatchProxy.proxy call below; whenever proxy reports isSupported, the method
     * returns the proxied result (or nothing) instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ResourceManager";
    /**
     * 是否正在加载当前是否可用的所有离线配置,防止重复请求
     */
    private boolean mLoading = false;
    /**
     * 上次更新配置文件时间
     */
    private long mLastUpdateConfigTime = 0;
    /**
     * 当前可用的离线配置,包括内置离线包配置 +更新的离线包配置,已经更新的离线包文件
     */
    private PackageConfig[] mAvailablePackageConfigs;
    /**
     * 资源拦截器
     */
    private IResourceInterceptor mResourceInterceptor = new ResourceInterceptorImpl();
    /**
     * 上次计算耗时的起点时间
     */
    private long mFetchResourcesStartTime;

    /**
     * 获取更新所花时间
     */
    private void printlnCost(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9371, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs the time since the previous checkpoint and then moves the checkpoint, so each call
        // measures one step. Example: start at 1000 ms, a call at 1250 logs 250, a later call at
        // 1400 logs 150.
        long currentTimeMillis = System.currentTimeMillis();
        debugLog(StringHelper.newBuilderThree("offline-> ", msg, ":").append(currentTimeMillis - this.mFetchResourcesStartTime).toString());
        this.mFetchResourcesStartTime = currentTimeMillis;
    }

    private void onFetchResourcesComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posted to the UI thread, the thread fetchResources runs on when it reads and sets
        // mLoading, so every run ends by clearing the flag there.
        ThreadSwitcher.runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // Each posted Runnable brackets its body with preRunMethod and sufRunMethod; even
                // the early patched return still calls sufRunMethod.
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9384, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                        return;
                    }
                    return;
                }
                // Clearing the flag lets the next fetchResources run and lets
                // clearMemoryAndFileCache proceed instead of returning false.
                ResourceManager.this.mLoading = false;
                debugLog("-----------------离线包更新结束-----------------");
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
            }
        });
    }

    public void enable(boolean enable) {
        // The boolean is boxed as a Byte for the proxy arguments; the switch is only persisted
        // once ZZWebResource is initialized, otherwise the call has no effect.
        if (!PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9357, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && ZZWebResource.isInitialized()) {
            SharePreferencesWrapper.get().setBoolean(GlobalConfig.KEY.SWITCH_OFFLINE_PACKAGE, enable);
        }
    }

    private boolean defaultEnableValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9359, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Used only when no switch value has been stored: offline packages default to on in
        // non-debug builds and off in debug builds.
        return !ZZWebResource.isDebug();
    }

    public boolean isEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9358, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!ZZWebResource.isInitialized()) {
            return false;
        } else {
            return SharePreferencesWrapper.get().getBoolean(GlobalConfig.KEY.SWITCH_OFFLINE_PACKAGE, defaultEnableValue());
        }
    }

    public String getOfflineState() {
        // Reports "1" whenever a config array has been published, including an empty one, and "0"
        // when it is null (never loaded, failed, or cleared).
        return this.mAvailablePackageConfigs != null ? "1" : "0";
    }

    private void loadPackageConfigByBizIds(List<String> bizIds) {
        if (!PatchProxy.proxy(new Object[]{bizIds}, this, changeQuickRedirect, false, 9368, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Both outcomes go through onLoadPackageConfig; a network error passes null, which
            // that method treats as a failed update.
            NetworkRequest.loadPackageConfigByBizIds(bizIds, new OnResponseCallback<NetworkResponse<PackageConfig[]>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(@NonNull NetworkResponse<PackageConfig[]> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9390, new Class[]{NetworkResponse.class}, Void.TYPE).isSupported) {
                        ResourceManager.this.onLoadPackageConfig(response.getRespData());
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 9391, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                        ResourceManager.this.onLoadPackageConfig(null);
                    }
                }
            });
        }
    }

    private void onLoadPackageConfig(final PackageConfig[] packageConfigs) {
        if (!PatchProxy.proxy(new Object[]{packageConfigs}, this, changeQuickRedirect, false, 9369, new Class[]{PackageConfig[].class}, Void.TYPE).isSupported) {
            printlnCost("拉取离线包接口耗时");
            // A failed request also drops the configs already published earlier in this run, so
            // availablePackages returns null until the next successful run.
            if (packageConfigs == null) {
                debugLog("offline-> 更新离线包配置接口返回错误");
                this.mAvailablePackageConfigs = null;
                onFetchResourcesComplete();
                return;
            }
            // Downloading and extracting packages is done on a worker thread; the result is
            // published back on the UI thread.
            ThreadSwitcher.runOnWorkThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    NBSRunnableInspect preHandler = this.nbsHandler;
                    if (preHandler != null) {
                        preHandler.preRunMethod();
                    }
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9393, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInspect patchHandler = this.nbsHandler;
                        if (patchHandler != null) {
                            patchHandler.sufRunMethod();
                            return;
                        }
                        return;
                    }
                    try {
                        List<String> errorBizIdList = new ArrayList<>();
                        // Each package is updated first; a non-zero result code is traced and its
                        // bizId marked as failed. Only on code 0 is extraction tried, and a failed
                        // extraction also marks the bizId, so failed packages are removed from the
                        // merged config.
                        for (PackageConfig packageConfig : packageConfigs) {
                            int updateResult = OfflinePackageUtils.updatePackage(packageConfig);
                            if (updateResult != 0) {
                                errorBizIdList.add(packageConfig.getBizid());
                                BuryingPointUtils.trace("mOfflinePage", "mOfflineDownload", "bizid", packageConfig.getBizid(), "state", String.valueOf(updateResult));
                            } else {
                                BuryingPointUtils.trace("mOfflinePage", "mOfflineDownload", "bizid", packageConfig.getBizid(), "state", "0");
                                if (!OfflineResourceUtils.extractResourceFromPackageIfNeed(packageConfig)) {
                                    errorBizIdList.add(packageConfig.getBizid());
                                    BuryingPointUtils.trace("mOfflinePage", "mOfflineUnZip", "bizid", packageConfig.getBizid(), "state", "-1");
                                } else {
                                    BuryingPointUtils.trace("mOfflinePage", "mOfflineUnZip", "bizid", packageConfig.getBizid(), "state", "0");
                                }
                            }
                        }
                        // Merges the downloaded configs into the currently published ones and
                        // removes the failed bizIds; the result is null if nothing is published
                        // yet or the config file write fails.
                        final PackageConfig[] tmpPackageConfigs = ResourceManager.this.updatePackageConfigs(ResourceManager.this.mAvailablePackageConfigs, packageConfigs, errorBizIdList);
                        ThreadSwitcher.runOnUiThread(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                NBSRunnableInspect preHandler = this.nbsHandler;
                                if (preHandler != null) {
                                    preHandler.preRunMethod();
                                }
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9394, new Class[0], Void.TYPE).isSupported) {
                                    NBSRunnableInspect patchHandler = this.nbsHandler;
                                    if (patchHandler != null) {
                                        patchHandler.sufRunMethod();
                                        return;
                                    }
                                    return;
                                }
                                // The merged array replaces the published one on the UI thread,
                                // and a null result is traced as a failed upgrade.
                                ResourceManager.this.mAvailablePackageConfigs = tmpPackageConfigs;
                                if (ResourceManager.this.mAvailablePackageConfigs != null) {
                                    printlnCost("升级离线包完成，耗时");
                                    BuryingPointUtils.trace("mOfflinePage", "mOfflineState", "state", "0");
                                    BuryingPointUtils.trace("mOfflinePage", "mOfflineUpdate", "state", "0");
                                } else {
                                    printlnCost("升级失败，耗时");
                                    BuryingPointUtils.trace("mOfflinePage", "mOfflineState", "state", "-12");
                                    BuryingPointUtils.trace("mOfflinePage", "mOfflineUpdate", "state", "-1");
                                }
                                NBSRunnableInspect postHandler = this.nbsHandler;
                                if (postHandler != null) {
                                    postHandler.sufRunMethod();
                                }
                            }
                        });
                    } catch (Throwable t) {
                        // Any error while updating is reported to the catcher instead of escaping
                        // the worker, and the run still reaches onFetchResourcesComplete below.
                        Catcher.exceptionCatcher().onCatchException("onLoadPackageConfig error", t);
                    }
                    // Reached whether or not the try block threw, so mLoading is always scheduled
                    // to be cleared at the end of a download run.
                    onFetchResourcesComplete();
                    NBSRunnableInspect postHandler = this.nbsHandler;
                    if (postHandler != null) {
                        postHandler.sufRunMethod();
                    }
                }
            });
        }
    }

    /**
     * 离线包升级后,更新离线包文件配置
     *
     * @return 更新后的配置文件(线程安全)
     */
    @WorkerThread
    private PackageConfig[] updatePackageConfigs(PackageConfig[] configs, PackageConfig[] updatedPackageConfigs, List<String> needDeleteBizIdList) {
        // Synchronized on the manager so merges and config file writes from verifyLocalResource,
        // onLoadAllTradeLineOfflineConfigResult and onLoadPackageConfig do not interleave.
        synchronized (this) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{configs, updatedPackageConfigs, needDeleteBizIdList}, this, changeQuickRedirect, false, 9365, new Class[]{PackageConfig[].class, PackageConfig[].class, List.class}, PackageConfig[].class);
            if (result.isSupported) {
                return (PackageConfig[]) result.result;
            } else if (configs == null) {
                return null;
            } else {
                PackageConfig[] options = null;
                if (updatedPackageConfigs != null) {
                    debugLog("offline-> 需要更新的配置:" + Arrays.toString(updatedPackageConfigs));
                    List<PackageConfig> realPackageConfList = new ArrayList<>();
                    Collections.addAll(realPackageConfList, configs);
                    List<String> oldPackageConfList = PackageConfigUtils.collectBizIds(configs);
                    for (PackageConfig updatePackageConfig : updatedPackageConfigs) {
                        // A config whose bizId already exists is removed and the new one appended;
                        // a new bizId is just appended. Example: [A, B, C] updated with B' and D
                        // becomes [A, C, B', D].
                        if (oldPackageConfList.contains(updatePackageConfig.getBizid())) {
                            realPackageConfList.remove(PackageConfigUtils.indexOfPackageConfigList(realPackageConfList, updatePackageConfig.getBizid()));
                            realPackageConfList.add(updatePackageConfig);
                        } else {
                            realPackageConfList.add(updatePackageConfig);
                        }
                    }
                    configs = new PackageConfig[realPackageConfList.size()];
                    for (int i = 0; i < realPackageConfList.size(); i++) {
                        configs[i] = realPackageConfList.get(i);
                    }
                }
                // Example of the deletion pass: five configs and two listed bizIds give a
                // three-slot array, filled with the kept configs in their existing order.
                if (ListUtils.getSize(needDeleteBizIdList) > 0) {
                    Logger.w("offline-> 需要删除的配置:" + needDeleteBizIdList);
                    PackageConfig[] temp = new PackageConfig[(configs.length - needDeleteBizIdList.size())];
                    int j = 0;
                    for (PackageConfig packageConfig : configs) {
                        if (!needDeleteBizIdList.contains(packageConfig.getBizid())) {
                            temp[j] = packageConfig;
                            j++;
                        }
                    }
                    configs = temp;
                }
                debugLog("offline-> 写配置到文件, " + Arrays.toString(configs));
                // Only after the config file is written is the resource cache cleared and the new
                // array returned; on a failed write the method returns null, which callers then
                // treat as having no usable packages.
                if (OfflinePackageUtils.updateLocalPackageConfigFile(configs)) {
                    debugLog("offline-> 写配置到文件 success" + Arrays.toString(configs));
                    OfflineResourceUtils.clearCache();
                    options = configs;
                } else {
                    Logger.w("offline-> 写配置到文件 failed");
                }
                return options;
            }
        }
    }

    /**
     * 检测本地资源是否完整？
     */
    @WorkerThread
    private PackageConfig[] verifyLocalResource(PackageConfig[] option) {
        // Checks every local package for completeness, deletes the extracted resources of
        // incomplete ones, and removes their bizIds from the config file; when all are complete
        // the same array is returned unchanged.
        PackageConfig[] packageConfigs;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 9364, new Class[]{PackageConfig[].class}, PackageConfig[].class);
        if (result.isSupported) {
            return (PackageConfig[]) result.result;
        }
        List<String> list = new ArrayList<>();
        for (PackageConfig packageConfig : option) {
            if (!OfflineResourceUtils.verifyResourceCompleteness(packageConfig)) {
                list.add(packageConfig.getBizid());
            }
        }
        if (list.size() > 0) {
            debugLog(StringHelper.concatList("offline-> 删除错误的list：", new ArrayList<>(list)));
            OfflineResourceUtils.deleteResource(list);
            // May return null if rewriting the config file fails.
            packageConfigs = updatePackageConfigs(option, null, list);
        } else {
            packageConfigs = option;
        }
        return packageConfigs;
    }

    @UiThread
    public void fetchResources() {
        // Runs only when initialized, enabled, not already loading, and at least 120000 ms (two
        // minutes) after the last successful online config response. Example: last update at t, a
        // call at t+90 s is skipped while one at t+130 s proceeds; the initial value 0 lets the
        // first call through.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9362, new Class[0], Void.TYPE).isSupported && ZZWebResource.isInitialized()) {
            if (!isEnable()) {
                debugLog("offline-> 离线开关关闭状态，直接返回");
            } else if (this.mLoading) {
            } else {
                if (System.currentTimeMillis() - this.mLastUpdateConfigTime < 120000) {
                    debugLog("距离上次更新小于最小时间间隔，不更新");
                    return;
                }
                // Set on the UI thread before the worker is posted, so repeated calls are rejected
                // until onFetchResourcesComplete clears it.
                this.mLoading = true;
                this.mFetchResourcesStartTime = System.currentTimeMillis();
                debugLog("-----------------离线包更新开始-----------------");
                ThreadSwitcher.runOnWorkThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        NBSRunnableInspect preHandler = this.nbsHandler;
                        if (preHandler != null) {
                            preHandler.preRunMethod();
                        }
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9382, new Class[0], Void.TYPE).isSupported) {
                            NBSRunnableInspect patchHandler = this.nbsHandler;
                            if (patchHandler != null) {
                                patchHandler.sufRunMethod();
                                return;
                            }
                            return;
                        }
                        PackageConfig[] packageConfigs = null;
                        // A missing offline package directory marks a first run: the directory is
                        // created, built-in packages are extracted if that feature is on, and
                        // every locally listed package is extracted.
                        if (!new File(GlobalConfig.DIR.OFFLINE_PACKAGE).exists()) {
                            debugLog("offline-> 没有资源目录，开始初始化");
                            BuiltInPackageUtils.initBuiltInPackageDir();
                            debugLog("offline-> 资源目录，初始化完毕");
                            if (ZZWebResource.isBuildInOfflinePackageEnabled()) {
                                if (!BuiltInPackageUtils.extractBuiltInPackage()) {
                                    debugLog("offline-> 内置离线包初始化失败");
                                    BuryingPointUtils.trace("mOfflinePage", "localOfflineInit", "state", "1");
                                } else {
                                    debugLog("offline-> 内置离线包初始化成功");
                                    BuryingPointUtils.trace("mOfflinePage", "localOfflineInit", "state", "0");
                                }
                            } else {
                                debugLog("offline-> 未启用内置离线包功能");
                            }
                            PackageConfig[] parseLocalPackageConfig = OfflinePackageUtils.parseLocalPackageConfig();
                            for (PackageConfig packageConfig : parseLocalPackageConfig) {
                                OfflineResourceUtils.extractResourceFromPackageIfNeed(packageConfig);
                            }
                            // Keeping the parsed array here spares the second parse below on a
                            // first run.
                            packageConfigs = parseLocalPackageConfig;
                            printlnCost("初始化资源耗时");
                        }
                        if (packageConfigs == null) {
                            packageConfigs = OfflinePackageUtils.parseLocalPackageConfig();
                        }
                        printlnCost("读取本地配置耗时");
                        // Incomplete packages are pruned before the online check, which is started
                        // from the UI thread with the pruned array as the local baseline.
                        final PackageConfig[] finalPackageConfigs = verifyLocalResource(packageConfigs);
                        printlnCost("检查本地资源完整性耗时");
                        ThreadSwitcher.runOnUiThread(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                NBSRunnableInspect preHandler = this.nbsHandler;
                                if (preHandler != null) {
                                    preHandler.preRunMethod();
                                }
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9383, new Class[0], Void.TYPE).isSupported) {
                                    NBSRunnableInspect patchHandler = this.nbsHandler;
                                    if (patchHandler != null) {
                                        patchHandler.sufRunMethod();
                                        return;
                                    }
                                    return;
                                }
                                loadAllTradeLineOfflineConfig(finalPackageConfigs);
                                NBSRunnableInspect postHandler = this.nbsHandler;
                                if (postHandler != null) {
                                    postHandler.sufRunMethod();
                                }
                            }
                        });
                        NBSRunnableInspect postHandler = this.nbsHandler;
                        if (postHandler != null) {
                            postHandler.sufRunMethod();
                        }
                    }
                });
            }
        }
    }

    /**
     * 从线上拉取All离线配置
     *
     * @param option 本地配置
     */
    private void loadAllTradeLineOfflineConfig(final PackageConfig[] option) {
        if (!PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 9366, new Class[]{PackageConfig[].class}, Void.TYPE).isSupported) {
            NetworkRequest.loadAllTradeLineOfflineConfig(new OnResponseCallback<NetworkResponse<OfflineConfig[]>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(@NonNull final NetworkResponse<OfflineConfig[]> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9385, new Class[]{NetworkResponse.class}, Void.TYPE).isSupported) {
                        printlnCost("拉取离线配置接口耗时");
                        // The throttle timestamp is set on every successful response, including a
                        // non-zero code or missing data, but not in onError.
                        ResourceManager.this.mLastUpdateConfigTime = System.currentTimeMillis();
                        // In these failure branches the run ends without publishing the verified
                        // local configs, so mAvailablePackageConfigs keeps its previous value.
                        if (response.getRespCode() != 0) {
                            BuryingPointUtils.trace("mOfflinePage", "mOfflineState", "state", String.valueOf(response.getRespCode()));
                            debugLog("offline-> 接口返回code!=0，不使用离线模式");
                            onFetchResourcesComplete();
                        } else if (response.getRespData() == null) {
                            BuryingPointUtils.trace("mOfflinePage", "mOfflineState", "state", "-11");
                            debugLog("offline-> 获取离线配置接口数据错误");
                            onFetchResourcesComplete();
                        } else {
                            // Comparing configs and deleting packages touches files, so that work
                            // moves to a worker thread.
                            ThreadSwitcher.runOnWorkThread(new Runnable() {
                                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    NBSRunnableInspect preHandler = this.nbsHandler;
                                    if (preHandler != null) {
                                        preHandler.preRunMethod();
                                    }
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9388, new Class[0], Void.TYPE).isSupported) {
                                        NBSRunnableInspect patchHandler = this.nbsHandler;
                                        if (patchHandler != null) {
                                            patchHandler.sufRunMethod();
                                            return;
                                        }
                                        return;
                                    }
                                    onLoadAllTradeLineOfflineConfigResult(response.getRespData(), option);
                                    NBSRunnableInspect postHandler = this.nbsHandler;
                                    if (postHandler != null) {
                                        postHandler.sufRunMethod();
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 9386, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                        printlnCost("拉取离线配置接口耗时");
                        // A network error leaves mLastUpdateConfigTime unchanged, so the next
                        // fetchResources is not held back by the two-minute interval.
                        BuryingPointUtils.trace("mOfflinePage", "mOfflineState", "state", "-10");
                        debugLog("offline-> 网络或接口错误");
                        onFetchResourcesComplete();
                    }
                }
            });
        }
    }

    /**
     * 从线上拉取All离线配置成功后的处理
     *
     * @param onlineOfflineConfigs 线上离线配置
     * @param localResourceConfig 本地配置
     */
    @WorkerThread
    private void onLoadAllTradeLineOfflineConfigResult(OfflineConfig[] onlineOfflineConfigs, PackageConfig[] localResourceConfig) {
        if (!PatchProxy.proxy(new Object[]{onlineOfflineConfigs, localResourceConfig}, this, changeQuickRedirect, false, 9367, new Class[]{OfflineConfig[].class, PackageConfig[].class}, Void.TYPE).isSupported) {
            // Compares local and online configs by bizId. Example: local {A v1, B v1} and online
            // {A v2, C v1} give updates [A, C] and deletions [B].
            List<String> updateBizIdList = new ArrayList<>();
            List<String> deleteBizIdList = new ArrayList<>();
            PackageConfig[] packageConfigs = localResourceConfig;
            if (localResourceConfig != null) {
                for (PackageConfig localConfig : packageConfigs) {
                    for (OfflineConfig config : onlineOfflineConfigs) {
                        if (!(localConfig.getBizid() == null || config.getBizid() == null || !localConfig.getBizid().equals(config.getBizid()))) {
                            // On a version mismatch the local entry takes the online version
                            // immediately, before its package has been downloaded.
                            if (!TextUtils.equals(localConfig.getVer(), config.getVer())) {
                                updateBizIdList.add(localConfig.getBizid());
                                localConfig.setVer(config.getVer());
                            }
                            // Only the first online entry with a matching bizId is compared.
                            break;
                        }
                    }
                }
                for (PackageConfig localConfig2 : packageConfigs) {
                    // Local bizIds absent from the online list are queued for deletion.
                    if (!PackageConfigUtils.collectBizIds(onlineOfflineConfigs).contains(localConfig2.getBizid())) {
                        deleteBizIdList.add(localConfig2.getBizid());
                    }
                }
            }
            for (OfflineConfig onlineConfig : onlineOfflineConfigs) {
                // Online bizIds absent from the local configs are queued for download.
                if (!PackageConfigUtils.collectBizIds(packageConfigs).contains(onlineConfig.getBizid())) {
                    updateBizIdList.add(onlineConfig.getBizid());
                }
            }
            // Removal runs in order: package files, then extracted resources, then the config
            // file; a failed config write makes packageConfigs null.
            if (deleteBizIdList.size() > 0) {
                debugLog(StringHelper.concatList("offline-> 需要删除的本地离线业务组", new ArrayList<>(deleteBizIdList)));
                OfflinePackageUtils.deletePackage(deleteBizIdList);
                OfflineResourceUtils.deleteResource(deleteBizIdList);
                packageConfigs = updatePackageConfigs(localResourceConfig, null, deleteBizIdList);
            }
            // Published directly from this worker thread, before any package download; the
            // download step later replaces it with the merged result.
            this.mAvailablePackageConfigs = packageConfigs;
            debugLog(StringHelper.newBuilderWith("offline-> 现在内存配置：").append(Arrays.toString(packageConfigs)).toString());
            printlnCost("处理离线配置耗时");
            // With nothing to update the run ends here and the state is traced as "0".
            if (ListUtils.isEmpty(updateBizIdList)) {
                BuryingPointUtils.trace("mOfflinePage", "mOfflineState", "state", "0");
                onFetchResourcesComplete();
                return;
            }
            debugLog(StringHelper.concatList("offline-> 请求升级离线业务组", new ArrayList<>(updateBizIdList)));
            // The package config request is started from the UI thread; mLoading stays set until
            // onLoadPackageConfig finishes.
            ThreadSwitcher.runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    NBSRunnableInspect preHandler = this.nbsHandler;
                    if (preHandler != null) {
                        preHandler.preRunMethod();
                    }
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9389, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInspect patchHandler = this.nbsHandler;
                        if (patchHandler != null) {
                            patchHandler.sufRunMethod();
                            return;
                        }
                        return;
                    }
                    loadPackageConfigByBizIds(updateBizIdList);
                    NBSRunnableInspect postHandler = this.nbsHandler;
                    if (postHandler != null) {
                        postHandler.sufRunMethod();
                    }
                }
            });
        }
    }

    public IResourceInterceptor interceptor() {
        return this.mResourceInterceptor;
    }

    /**
     * Null before the first publish, after a failed update, or after clearMemoryAndFileCache.
     */
    public PackageConfig[] availablePackages() {
        return this.mAvailablePackageConfigs;
    }

    private void debugLog(String info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 9372, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Every debug line carries the ResourceManager tag through Logger.d.
            Logger.d("[%s] %s", "ResourceManager", info);
        }
    }

    public boolean clearMemoryAndFileCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9370, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.mLoading) {
            return false;
        } else {
            // Clears the published configs, the resource cache, and the contents of both the
            // package and web resource directories.
            this.mAvailablePackageConfigs = null;
            OfflineResourceUtils.clearCache();
            FileUtils.deleteContents(new File(GlobalConfig.DIR.OFFLINE_PACKAGE));
            FileUtils.deleteContents(new File(GlobalConfig.DIR.WEB_RESOURCE));
            return true;
        }
    }

    @NonNull
    private String getCleanUrl(@Nullable String url) {
        // Reduces a URL to host plus path, plus "#" and the fragment's own path, dropping scheme,
        // port, query and the fragment's query. Example: host h, path /p, query x=1 and fragment
        // /f?y=2 give "h/p#/f".
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9361, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (url == null) {
            // A null URL gives an empty string, matching the NonNull return.
            return "";
        } else {
            Uri uri = Uri.parse(url);
            StringBuilder cleanUrl = new StringBuilder();
            String host = uri.getHost();
            if (host != null) {
                cleanUrl.append(host);
            }
            String path = uri.getPath();
            if (path != null) {
                cleanUrl.append(path);
            }
            String fragment = uri.getFragment();
            // The fragment is parsed as its own URI so only its path part is kept; an empty
            // fragment adds nothing.
            if (!TextUtils.isEmpty(fragment)) {
                String fragmentPath = Uri.parse(fragment).getPath();
                if (fragmentPath != null) {
                    cleanUrl.append("#");
                    cleanUrl.append(fragmentPath);
                }
            }
            return cleanUrl.toString();
        }
    }

    public void traceLoadUrl(String url) {
        // Empty URLs are ignored. Every other URL traces an intercept event, and a success event
        // is added when local resource directories exist for it.
        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9360, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(url)) {
            BuryingPointUtils.trace("mOfflinePage", "offlineInterceptEvent", "url", url, "cleanUrl", getCleanUrl(url));
            List<String> localResources = OfflineResourceUtils.getResourceDirs(url);
            if (localResources != null && !localResources.isEmpty()) {
                debugLog(StringHelper.concatTwo("offline-> 离线接口-> 离线包成功拦截", url));
                BuryingPointUtils.trace("mOfflinePage", "offlineInterceptSuccess", "url", url, "cleanUrl", getCleanUrl(url));
            }
        }
    }

    public boolean isLoading() {
        // True from the start of fetchResources until onFetchResourcesComplete runs on the UI
        // thread.
        return this.mLoading;
    }

    public long getLastUpdateConfigTime() {
        return this.mLastUpdateConfigTime;
    }

    public void resetLastUpdateConfigTime() {
        // Setting the timestamp back to 0 lets the next fetchResources skip the two-minute
        // interval check.
        this.mLastUpdateConfigTime = 0;
    }
}
