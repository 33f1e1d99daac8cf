/*
 * Assembles the IInitNetwork steps used to configure the OkHttp client, kept in two groups.
 * innerInitList builds a fresh list of this module's own steps on every call. otherInitList
 * returns one list, filled once in the constructor with steps from other modules. Both read the
 * debug flag from ZZNetworkManager.getNetworkConfig(), so that config must be available before an
 * InitManager is created or either list is requested.
 */
package com.ralsavex.module.network.okhttpwrapper.init;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.http.zzreferer.network.InitOkhttp;
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager;
import com.ralsavex.module.network.okhttpwrapper.business.eventlistener.InitEventListener;
import com.ralsavex.module.network.okhttpwrapper.business.https.InitHttpsCertificate;
import com.ralsavex.module.network.okhttpwrapper.business.interceptors.InitInterceptors;
import com.ralsavex.module.network.okhttpwrapper.business.timeout.InitTimeout;
import com.ralsavex.zztong.module.network.InitOkHttp;
import com.ralsavex.zztong.module.network.InitTrustAllCertificate;
import com.ralsavex.zztong.module.network.MediaUploadHeaderInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>初始化的业务管理类</p>
 */
@Keep
public class InitManager {
    final private List<IInitNetwork> otherInitList = new ArrayList<>();

    public InitManager() {
        initOtherInitList();
    }

    /**
     * 通过反射的方式，初始化其他模块的初始化类
     * 将会被废弃，增加新的接口
     *
     * @param className IInitNetwork类名
     * @return null or IInitNetwork
     */
    @Deprecated
    private static IInitNetwork initByReflection(String className) {
        try {
            Class<?> aClass = Class.forName(className);
            // Class.newInstance needs an accessible no-argument constructor. A missing class or
            // constructor lands in the catch, is logged under the okhttp-wrapper tag and yields
            // null. An object that is not an IInitNetwork also yields null.
            Object object = aClass.newInstance();
            if (object instanceof IInitNetwork) {
                return (IInitNetwork) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("okhttp-wrapper", "initByReflection Exception\n" + e);
        }
        return null;
    }

    @NonNull
    public List<IInitNetwork> innerInitList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5804, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The order is fixed: event listener, interceptors, timeouts, then the certificate step
        // only when debug is on.
        List<IInitNetwork> list = new ArrayList<IInitNetwork>();
        list.add(new InitEventListener());
        list.add(new InitInterceptors());
        list.add(new InitTimeout());
        if (ZZNetworkManager.getNetworkConfig().isDebug()) {
            list.add(new InitHttpsCertificate());
        }
        return list;
    }

    @NonNull
    public List<IInitNetwork> otherInitList() {
        return otherInitList;
    }

    private void initOtherInitList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5805, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        otherInitList.add(new InitOkHttp());
        otherInitList.add(new InitOkhttp());
        otherInitList.add(new MediaUploadHeaderInterceptor());
        // The debug flag is read once here, at construction, so changing the config afterwards
        // does not change this list. innerInitList, by contrast, checks the flag on every call.
        if (ZZNetworkManager.getNetworkConfig().isDebug()) {
            otherInitList.add(new InitTrustAllCertificate());
        }
    }
@Keep
public static ChangeQuickRedirect changeQuickRedirect;

}
