/*
 * Keeps one shared registry that maps a route action id to the ApiProvider objects registered for
 * it. Callers get the instance from getInstance, then add, look up and remove providers, and all
 * three methods share the providersByAction map. A list is created with an action's first
 * provider, and the key is dropped when removal empties that list.
 */
package com.ralsavex.router.api.center;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.bean.ApiProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能描述：管理接口的注册信息
 *
 */
public class ApiMethodCenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 单例对象
     */
    public static volatile ApiMethodCenter instance;
    /**
     * 根据action存放的map，<action,List<ApiProvider>>
     */
    public ConcurrentHashMap<String, List<ApiProvider>>
            providersByAction = new ConcurrentHashMap<>();

    public ApiMethodCenter() {

    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static ApiMethodCenter getInstance() {
        // When the redirect hook reports the call as supported, its result replaces the singleton
        // lookup below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9878, new Class[]{}, ApiMethodCenter.class);
        if (proxyResult.isSupported) {
            return (ApiMethodCenter) proxyResult.result;
        }
        // The outer check keeps later calls lock-free. The inner check inside the lock stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (ApiMethodCenter.class) {
                if (instance == null) {
                    instance = new ApiMethodCenter();
                }
            }
        }
        return instance;
    }

    /**
     * 添加接口到menu
     *
     * @param actionId    路由的action id
     * @param apiProvider ApiProvider
     */
    public final void addApiMethod(String actionId, ApiProvider apiProvider) {
        if (PatchProxy.proxy(new Object[]{actionId, apiProvider}, this, changeQuickRedirect, false, 9880, new Class[]{String.class, ApiProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty action ids are ignored: nothing is logged or stored.
        if (!TextUtils.isEmpty(actionId)) {
            ZLog.f(20, "API ROUTER: add api method, actionId:%s", actionId);
            // A provider that is already present, judged by equals, is not added again, so
            // registering it twice leaves one entry.
            List<ApiProvider> list = providersByAction.get(actionId);
            // 为空,添加一组
            if (list == null) {
                List<ApiProvider> listInner = new ArrayList<ApiProvider>();
                listInner.add(apiProvider);
                providersByAction.put(actionId, listInner);
            } else if (!list.contains(apiProvider)) {
                // 有，且不包含的话，添加
                list.add(apiProvider);
            }
        }
    }

    /**
     * 获得API Provider
     *
     * @param actionId 路由的action Id
     * @return 返回匹配的ApiProvider列表
     */
    public List<ApiProvider> getApiProviders(String actionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{actionId}, this, changeQuickRedirect, false, 9879, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ApiProvider>) proxyResult.result;
        }
        // Returns null, not an empty list, both for an empty id and for an unknown id. Otherwise
        // it returns the stored list itself, not a copy.
        if (TextUtils.isEmpty(actionId)) {
            return null;
        }
        return providersByAction.get(actionId);
    }

    /**
     * 从menu中移除接口
     *
     * @param actionId    action
     * @param apiProvider ApiProvider
     */
    public final void removeApiMethod(String actionId, ApiProvider apiProvider) {
        if (PatchProxy.proxy(new Object[]{actionId, apiProvider}, this, changeQuickRedirect, false, 9881, new Class[]{String.class, ApiProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(actionId)) {
            ZLog.f(20, "API ROUTER: remove api method, actionId:%s", actionId);
            List<ApiProvider> list = providersByAction.get(actionId);
            // Removing a provider that is not in the list changes nothing. Only when the removal
            // empties the list is the key deleted, so a later add starts a new list.
            if (list != null && !list.isEmpty()) {
                list.remove(apiProvider);
                // 移除后,如果列表为空
                if (list.isEmpty()) {
                    // 将该actionId的路由key全部移除
                    providersByAction.remove(actionId);
                }
            }
        }
    }
}
