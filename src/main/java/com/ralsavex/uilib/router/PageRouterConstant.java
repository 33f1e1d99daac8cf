package com.ralsavex.uilib.router;

/**
 * 页面路由常量
 */
@Deprecated
public class PageRouterConstant {

    /**
     * 页面类型
     */
    public static class PageType {
    }


    /**
     * 动作
     */
    public static class Action {
    }

    /**
     * 参数
     */
    public static class Params {
    }

    /**
     * 业务线目录
     */
    public static class TradeLine {
    }
}
