/*
 * Holds the process-wide state of the web resource SDK in one eagerly built instance and exposes
 * it through static methods. init must run first: it stores the params, sets up the app context,
 * preferences and exception reporting, and sets the initialized flag that the guarded methods
 * check. After that, fetchResources or the debounced lazyFetchResources makes the resource and
 * skeleton managers refresh on the UI thread, and clearMemoryAndFileCache clears both. The two
 * managers are created with the instance, so resources() and skeleton() return them even before
 * init.
 */
package com.ralsavex.module.zzwebresource;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ralsavex.module.zzwebresource.ability.preload.ResourcePreload;
import com.ralsavex.module.zzwebresource.ability.resource.ResourceManager;
import com.ralsavex.module.zzwebresource.ability.resource.util.BuiltInPackageUtils;
import com.ralsavex.module.zzwebresource.ability.skeleton.SkeletonManager;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.exception.ZZWebResourceRuntimeException;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.utils.AppUtils;
import com.ralsavex.module.zzwebresource.common.utils.SharePreferencesWrapper;
import com.ralsavex.module.zzwebresource.common.utils.ThreadSwitcher;
import com.ralsavex.module.zzwebresource.config.InitParams;

/**
 * ZZWebResource SDK 核心类
 */
public class ZZWebResource {
    public static final String TAG = "ZZWebResource";

    /**
     * Holder for the single instance, which is created when this class is first loaded; the
     * Handler below is created at the same moment, on the thread doing that load.
     */
    public static class Singleton {
        private static ZZWebResource sInstance = new ZZWebResource();

        private Singleton() {
        }
    }

    private InitParams mInitParams;
    private boolean mInitialized = false;
    private boolean mIsDebug = false;

    private ResourceManager mResourceManager = new ResourceManager();
    private SkeletonManager mSkeletonManager = new SkeletonManager();

    // 用于延时拉取资源
    private Handler mHandler = new Handler();
    /**
     * Shared by every lazyFetchResources call so removeCallbacks can find and cancel a pending
     * copy; it calls the static fetchResources, which repeats the init check.
     */
    private Runnable mLazyFetchRunnable = new Runnable() {
        public void run() {
            Logger.d(TAG, "mLazyFetchRunnable run");
            fetchResources();
        }
    };

    private ZZWebResource() {
    }

    /**
     * 是否已初始化
     */
    public static boolean isInitialized() {
        // Logs a warning on each call while uninitialized, so each guarded method that calls this
        // also logs before returning its fallback.
        if (!Singleton.sInstance.mInitialized) {
            Log.w(TAG, "请先调用ZZWebResource.init(appContext)初始化离线包!!!");
            return false;
        }
        return true;
    }

    public static boolean isBuildInOfflinePackageEnabled() {
        return isInitialized()
                && Singleton.sInstance.mInitParams.isBuildInOfflinePackageEnabled();
    }

    /**
     * 初始化
     */
    public static void init(InitParams params) {
        // A second init is ignored, even with different params.
        if (Singleton.sInstance.mInitialized) {
            return;
        }
        if (!InitParams.isValide(params)) {
            throw new ZZWebResourceRuntimeException("初始化参数错误!!!");
        }
        // AppUtils must be set up before SharePreferencesWrapper, which takes its context from
        // AppUtils.
        AppUtils.init(params.getContext().getApplicationContext());
        SharePreferencesWrapper.init(AppUtils.getAppContext());
        Catcher.init(params);
        Singleton.sInstance.mInitParams = params;
        // Set after mInitParams is assigned, so once the flag is true the params getters used
        // above can be called.
        Singleton.sInstance.mInitialized = true;
        // Overwrites any value set earlier by setDebugForInternalTool.
        Singleton.sInstance.mIsDebug = params.isDebug();
    }

    /**
     * 获取 appId
     */
    @NonNull
    public static String getAppId() {
        return isInitialized() ? Singleton.sInstance.mInitParams.getAppId() : "";
    }

    /**
     * SDK 是否处于 Debug 模式
     */
    public static boolean isDebug() {
        return isInitialized() && Singleton.sInstance.mIsDebug;
    }

    /**
     * 用于内部工具. 请不要使用.
     */
    public static void setDebugForInternalTool(boolean isDebug) {
        // Takes effect before init too, but isDebug still reports false until init has run, and
        // init then overwrites it.
        Singleton.sInstance.mIsDebug = isDebug;
    }

    /**
     * 请求配置资源
     */
    public static void fetchResources() {
        if (!isInitialized()) {
            return;
        }
        // Stops when the root directory cannot be made, so neither manager fetches.
        if (!BuiltInPackageUtils.createRootDirIfNeed()) {
            return;
        }
        // Resources are fetched before skeletons, both on the UI thread.
        ThreadSwitcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resources().fetchResources();
                skeleton().fetchResources();
            }
        });
    }

    /**
     * 延时拉取资源. 多次调用此方法, 只在最后一次调用 500ms 后拉取一次.
     */
    public static void lazyFetchResources() {
        if (!isInitialized()) {
            return;
        }
        // Cancel the pending run and post again: calls at 0, 200 and 300 ms give one fetch at 800
        // ms.
        Singleton.sInstance.mHandler.removeCallbacks(Singleton.sInstance.mLazyFetchRunnable);
        Singleton.sInstance.mHandler.postDelayed(Singleton.sInstance.mLazyFetchRunnable, 500);
    }

    /**
     * 预加载资源
     */
    public static void preload() {
        // Has no init check of its own.
        ResourcePreload.load();
    }

    /**
     * 资源管理器
     */
    public static ResourceManager resources() {
        return Singleton.sInstance.mResourceManager;
    }

    /**
     * 骨架屏管理器
     */
    public static SkeletonManager skeleton() {
        return Singleton.sInstance.mSkeletonManager;
    }

    /**
     * 清理资源与骨架屏的内存和文件缓存
     */
    public static boolean clearMemoryAndFileCache() {
        // Short-circuits: if clearing resources returns false, the skeleton caches are left
        // untouched and false is returned.
        return isInitialized()
                && resources().clearMemoryAndFileCache()
                && skeleton().clearMemoryAndFileCache();
    }
}
