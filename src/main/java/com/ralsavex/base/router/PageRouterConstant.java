/*
 * Sorts page-routing constants into four empty nested holders: trade line, page type, action and
 * params.
 */
package com.ralsavex.base.router;

public class PageRouterConstant {

    public static class TradeLine {
    }

    public static class PageType {
    }

    public static class Action {
    }

    public static class Params {
    }

}
