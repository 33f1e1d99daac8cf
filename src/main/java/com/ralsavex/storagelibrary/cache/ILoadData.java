/*
 * One no-argument callback that signals completion without passing any data back.
 */
package com.ralsavex.storagelibrary.cache;

/**
 * 数据加载完成回调
 */
public interface ILoadData {
    void loadComplete();
}
