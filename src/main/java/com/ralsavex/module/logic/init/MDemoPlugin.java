/*
 * Registers a module with the init framework. It names itself and declares which modules must
 * initialize before it on the main thread. In init it copies settings from InitConfig into
 * MDemoConfig's static fields and reports success or failure through the supplied callback. Every
 * method except getName and destroy first offers its call to the Robust PatchProxy hook and
 * returns the patched result when the hook reports it as supported.
 */
package com.ralsavex.module.logic.init;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.baselib.init.IInitResultCaller;
import com.ralsavex.baselib.init.IModulePlugin;
import com.ralsavex.baselib.init.InitConfig;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;

public class MDemoPlugin implements IModulePlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<String> getBgThreadInitPluginDependency() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4340,
                new Class[0], ArrayList.class);
        if (patchResult.isSupported) {
            return (ArrayList) patchResult.result;
        }
        // There are no background-thread dependencies, and a fresh list is returned on each call.
        return new ArrayList<>();
    }

    @Override
    public ArrayList<String> getMainThreadInitPluginDependency() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4341,
                new Class[0], ArrayList.class);
        if (patchResult.isSupported) {
            return (ArrayList) patchResult.result;
        }
        // These module names use the same "group:core" form that getName returns for this plugin.
        ArrayList<String> dependency = new ArrayList<>();
        dependency.add("com.ralsavex.util:core");
        dependency.add("com.ralsavex.netcontroller:core");
        dependency.add("com.ralsavex.okhttpcontroller:core");
        dependency.add("com.ralsavex.uilib:core");
        dependency.add("com.ralsavex.basepage:core");
        dependency.add("com.ralsavex.storage:core");
        return dependency;
    }

    @Override
    public String getName() {
        return "com.ralsavex.module.logic:core";
    }

    @Override
    public FutureTask<Boolean> init(final InitConfig config, final IInitResultCaller caller) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{config, caller}, this, changeQuickRedirect, false,
                4342, new Class[]{InitConfig.class, IInitResultCaller.class}, FutureTask.class);
        if (patchResult.isSupported) {
            return (FutureTask) patchResult.result;
        }
        // A null config is reported as failure and nothing is assigned, so MDemoConfig keeps
        // whatever values it had before.
        if (null == config) {
            caller(caller, false);
            return null;
        }
        //1.赋值
        MDemoConfig.context = config.application;
        MDemoConfig.isDebug = config.isDebugMode;
        MDemoConfig.isRelease = config.isLogEnabled;
        MDemoConfig.redirectUrl = config.channel;
        //2.解析
        String appId = config.appId;
        if (appId != null) {
            Uri appIdUrl = Uri.parse(appId);
            if (appIdUrl != null) {
                MDemoConfig.serverUrl = new StringBuilder("https://")
                        .append(appIdUrl.getHost())
                        .append("/zz/corecycle/")
                        .toString();
            }
        }
        // The work is synchronous, so the result is reported before returning. Outside patching,
        // init always returns null rather than a task to wait on.
        caller(caller, true);
        return null;
    }

    private void caller(IInitResultCaller caller, boolean result) {
        // The boolean is boxed as a Byte of 1 or 0 for the hook's argument array.
        if (PatchProxy.proxy(new Object[]{caller, new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 4343, new Class[]{IInitResultCaller.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // A null callback is skipped, so the result is then not reported at all.
        if (null != caller) {
            caller.onInitResult(result);
        }
    }

    @Override
    public void destroy() {
    }
}
