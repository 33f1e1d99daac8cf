package com.ralsavex.zzkit.core.kit;

/**
 * Kit 接口标识
 */
public interface IKit {
}
