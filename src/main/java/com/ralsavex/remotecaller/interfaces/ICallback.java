package com.ralsavex.remotecaller.interfaces;

/**
 * 接口回调
 *
 * @deprecated 不推荐使用
 */
@Deprecated
public interface ICallback extends ICaller {
}
