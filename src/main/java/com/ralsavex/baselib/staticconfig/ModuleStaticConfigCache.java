/*
 * Shared cache for module-level static config, kept in one static concurrent map keyed by string.
 */
package com.ralsavex.baselib.staticconfig;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存模块层的静态配置项
 */
public class ModuleStaticConfigCache {
	public static final ConcurrentHashMap<String, Object> configs = new ConcurrentHashMap<>();

	//region 单例
	public interface IStaticConfigHolder {
		/**
		 * Holder-interface singleton; configs is static, so this instance and direct access reach
		 * the same map.
		 */
		ModuleStaticConfigCache INSTANCE = new ModuleStaticConfigCache();
	}
	//endregion

    public static ChangeQuickRedirect changeQuickRedirect;
}
