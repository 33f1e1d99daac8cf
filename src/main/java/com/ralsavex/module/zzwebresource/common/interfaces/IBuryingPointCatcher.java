package com.ralsavex.module.zzwebresource.common.interfaces;

import java.util.Map;

/**
 * 捕获埋点数据
 */
public interface IBuryingPointCatcher {

    /**
     * 捕获埋点数据
     *
     * @param page    页面
     * @param actionId 动作id
     * @param param   参数
     */
    void onCatchBuryingPoint(String page, String actionId, Map<String , String> param);
}
