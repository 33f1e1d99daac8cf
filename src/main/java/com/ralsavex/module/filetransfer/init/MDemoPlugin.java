/*
 * Module plugin that the init framework drives for the file-transfer module. It declares no
 * background-thread prerequisites and six main-thread module prerequisites by name. In init it
 * copies values from InitConfig into MDemoConfig's static fields and reports the outcome through
 * the optional result caller. Outside a patched path, init returns null instead of a FutureTask,
 * so the result reaches the framework only through the caller.
 */
package com.ralsavex.module.filetransfer.init;

import android.net.Uri;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.baselib.init.IInitResultCaller;
import com.ralsavex.baselib.init.IModulePlugin;
import com.ralsavex.baselib.init.InitConfig;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;

/**
 * Demo模块的初始化工作
 */
public class MDemoPlugin implements IModulePlugin {

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public ArrayList<String> getBgThreadInitPluginDependency() {

        // A handled PatchProxy result replaces the whole method, and its value is returned as the
        // list.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3336, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<String>) result.result;
        }


        // An empty list means no background-thread plugin has to finish before this one.
        return new ArrayList<>();
    }

    @Override
    public ArrayList<String> getMainThreadInitPluginDependency() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3337, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<String>) result.result;
        }


        // Each entry is another plugin's name in the same "group:core" form that getName returns
        // for this one.
        ArrayList<String> arrayList = new ArrayList<>();
        // 依赖util模块，获取一些基本都东西。
        arrayList.add("com.ralsavex.util:core");
        // 网络模块，请求接口
        arrayList.add("com.ralsavex.netcontroller:core");
        arrayList.add("com.ralsavex.okhttpcontroller:core");
        // 获取资源文件
        arrayList.add("com.ralsavex.uilib:core");
        arrayList.add("com.ralsavex.basepage:core");


        arrayList.add("com.ralsavex.storage:core");

        return arrayList;
    }

    @Override
    public String getName() {
        // Shares its prefix with the name in FileTransferBoot's @Boot annotation.
        return "com.ralsavex.module.filetransfer:core";
    }

    @Override
    public FutureTask<Boolean> init(InitConfig initConfig, IInitResultCaller iInitResultCaller) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{initConfig, iInitResultCaller}, this, changeQuickRedirect, false, 3338, new Class[]{InitConfig.class, IInitResultCaller.class}, FutureTask.class);
        if (result.isSupported) {
            return (FutureTask<Boolean>) result.result;
        }
        // With no config, failure is reported and MDemoConfig is left untouched.
        if (initConfig == null) {
            caller(iInitResultCaller, false);
            return null;
        }

        MDemoConfig.context = initConfig.application;  // 这个application是全局的Application
        MDemoConfig.isDebug = initConfig.isDebugMode;
        MDemoConfig.isRelease = initConfig.isLogEnabled;

        MDemoConfig.redirectUrl = initConfig.channel;

        // Only the host of the parsed appId is kept; its scheme, path and query are dropped in the
        // built server URL.
        String appid = initConfig.appId;
        if (appid != null) {
            Uri appidUri = Uri.parse(appid);
            if (appidUri != null) {
                MDemoConfig.serverUrl = StringHelper.newBuilderWith("https://")
                        .append(appidUri.getHost()).append("/zz/corecycle/").toString();


            }
        }


        // Success is reported only after all MDemoConfig fields above are written.
        caller(iInitResultCaller, true);
        return null;
    }

    @Override
    public void destroy() {
    }

    /**
     * Forwards the result to the caller and does nothing when the caller is null.
     */
    private void caller(IInitResultCaller iInitResultCaller, boolean initResult) {

        // The boolean travels to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{iInitResultCaller, new Byte((byte) (initResult ? 1 : 0))}, this, changeQuickRedirect, false, 3339, new Class[]{IInitResultCaller.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (iInitResultCaller != null) {
            iInitResultCaller.onInitResult(initResult);
        }
    }
}
