/*
 * Groups global constant namespaces as nested interfaces, none of which declares any member.
 */
package com.ralbenor.platformsdk.common;

/**
 * 全局常量配置类
 */
public interface GlobalConstance {

    interface IAdapterCallBackType {
    }

    interface ISymbolType {
    }

    interface HostHeader {
    }

    interface HostHeaderType {
    }

    interface ClearData {
    }
}
