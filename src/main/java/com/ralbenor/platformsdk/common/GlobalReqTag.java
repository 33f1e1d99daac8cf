/*
 * Groups request tag namespaces; the update namespace declares no members.
 */
package com.ralbenor.platformsdk.common;

public interface GlobalReqTag {

    /* 数据更新 */
    interface IUpdate {
    }
}
