/*
 * Registers the storage module with the app's plugin initialization. It declares two plugins that
 * must initialize on the main thread before it and none for the background thread. On init it
 * stores the application object in StorageConfig.context. Each overridden method that calls
 * PatchProxy asks it first and, when the result is supported, returns that result instead of
 * running its own body.
 */
package com.ralsavex.storagelibrary.init;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.baselib.init.IInitResultCaller;
import com.ralsavex.baselib.init.IModulePlugin;
import com.ralsavex.baselib.init.InitConfig;
import com.ralsavex.storagelibrary.StorageConfig;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;

public class StoragePlugin implements IModulePlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public ArrayList<String> getMainThreadInitPluginDependency() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10356, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // A new list is built on each call, so the caller may change it without affecting later
        // calls.
        ArrayList<String> dependencyList = new ArrayList<>();
        dependencyList.add("com.ralsavex.util:core:");
        dependencyList.add("com.ralsavex.base:core");
        return dependencyList;
    }

    @Override
    public ArrayList<String> getBgThreadInitPluginDependency() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10357, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        return new ArrayList<>();

    }

    @Override
    public FutureTask<Boolean> init(InitConfig initConfig, IInitResultCaller initResultCaller) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{initConfig, initResultCaller}, this, changeQuickRedirect, false, 10358, new Class[]{InitConfig.class, IInitResultCaller.class}, FutureTask.class);
        if (proxy.isSupported) {
            return (FutureTask) proxy.result;
        }
        // Init finishes synchronously and returns null rather than a FutureTask, so there is
        // nothing left to run in the background.
        StorageConfig.context = initConfig.application;
        return null;
    }

    @Override
    public String getName() {
        return "com.ralsavex.storage:core";
    }

    @Override
    public void destroy() {

    }
}
