package com.ralsavex.module.util.safe.interf;

/**
 * 安全相关工具，由 {@link com.ralsavex.module.util.safe.impl.UtilExport#SAFE} 导出。
 */
public interface ISafeUtil {
}
