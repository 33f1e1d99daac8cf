/*
 * Builds one shared static OkHttpClient by running a chain of IInitNetwork initializers against a
 * single builder, and keeps the configuration used to do it. init stores the config and gathers
 * initializers from InitManager's inner and other lists, then the config's own list. It runs the
 * first initializer of each class and wraps the finished builder with NBSOkHttp3Instrumentation.
 * Until init completes, getOkHttpClient returns null, while getNetworkConfig falls back to a
 * default config.
 */
package com.ralsavex.module.network.okhttpwrapper;

import android.util.Log;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.ralsavex.module.network.okhttpwrapper.business.eventlistener.EventListenerGroup;
import com.ralsavex.module.network.okhttpwrapper.config.ZZNetworkConfig;
import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork;
import com.ralsavex.module.network.okhttpwrapper.init.InitManager;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;

/** ZZ 网络库管理类 */
@NBSInstrumented
public class ZZNetworkManager {
    private static OkHttpClient okHttpClient;
    private static ZZNetworkConfig networkConfig;
    private static final String TAG = "ZZNetworkManager";


    /** 获取配置。获取出的配置，保证不为 null。 */
    @NonNull
    public static ZZNetworkConfig getNetworkConfig() {
        if(networkConfig == null) {
            // The default is stored, so repeated calls before init return the same object; a later
            // init call replaces it.
            networkConfig = ZZNetworkConfig.generateDefault();
        }
        return networkConfig;
    }

    /** 获取 OkHttpClient，有可能为 null。没有调用 {@link #init(ZZNetworkConfig)} 时，获取到的是 null */
    public static synchronized OkHttpClient getOkHttpClient() {
        if(getNetworkConfig().isDebug()) {
            if(okHttpClient == null) {
                // Only a log entry is written in debug mode; nothing is thrown, and the null is
                // still returned.
                Log.e(TAG, "" + new NullPointerException("ZZNetworkManager.getOkHttpClient() okHttpClient is NULL"));
            }
        }
        return okHttpClient;
    }

    /** 初始化。 */
    public static void init(@NonNull ZZNetworkConfig networkConfig) {
        ZZNetworkManager.networkConfig = networkConfig;
        ArrayList<IInitNetwork> list = new ArrayList<>();
        InitManager initManager = new InitManager();
        list.addAll(initManager.innerInitList());
        list.addAll(initManager.otherInitList());
        // Order matters because only the first initializer of each class runs, so a
        // config-supplied initializer whose class already appears in the inner or other lists is
        // skipped.
        list.addAll(getNetworkConfig().getInitList());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HashMap<String, Boolean> hasInitMap = new HashMap<>();
        boolean isDebug = getNetworkConfig().isDebug();
        StringBuilder duplicateRemind = new StringBuilder();
        for (IInitNetwork iInitNetwork : list) {
            if(iInitNetwork == null) {
                continue;
            }
            Class<? extends IInitNetwork> currentClazz = iInitNetwork.getClass();
            String className = currentClazz.getName();
            // Deduplication is by class name, not instance: for [A, B, A], A and B run and the
            // second A is only logged and recorded.
            if(!hasInitMap.containsKey(className)) {
                iInitNetwork.init(builder);
                hasInitMap.put(className, true);
            } else {
                Log.w(TAG, "[duplicate init] " + className);
                duplicateRemind.append(className);
                duplicateRemind.append('、');
            }
        }
        if(duplicateRemind.length() > 0) {
            // Drops the trailing '、' separator, turning "A、B、" into "A、B".
            duplicateRemind.deleteCharAt(duplicateRemind.length() - 1);
            String exceptionMessage = "ModuleNetwork 初始化过程中存在 IInitNetwork 子类 " + duplicateRemind.toString() + " 重复初始化";
            // In debug the throw happens before the client is built, so okHttpClient keeps its
            // previous value, which is null on a first init.
            if (isDebug) {
                throw new IllegalArgumentException(exceptionMessage);
            } else {
                Log.w(TAG, exceptionMessage);
            }
        }
        okHttpClient = NBSOkHttp3Instrumentation.builderInit(builder);
    }

    /**
     * 注册 EventListener
     *
     * @return true, 注册成功; false, 注册失败
     */
    public static boolean registerEventListener(EventListener eventListener) {
        return EventListenerGroup.getInstance().add(eventListener);
    }

    /**
     * 移除 EventListener
     *
     * @return true, 移除成功; false, 移除失败
     */
    public static boolean unregisterEventListener(EventListener eventListener) {
        return EventListenerGroup.getInstance().remove(eventListener);
    }
}
