package com.ralsavex.zzrouter;

import com.ralsavex.zzrouter.vo.RouteBus;

public interface INavigationCallback {

    /**
     * 路由成功
     *
     * @param routeBus routeBus.此路由
     */
    void onSuccess(RouteBus routeBus);

    /**
     * 路由失败
     *
     * @param routeBus routeBus.此路由
     * @param code     失败结果码
     */
    void onFailed(RouteBus routeBus, int code);
}
