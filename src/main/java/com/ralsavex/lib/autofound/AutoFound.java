/*
 * Returns the classes that ClassCenter holds under a group key as a fresh list, or null when that
 * group has no entries.
 */
package com.ralsavex.lib.autofound;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 自动发现寻找其他模块的类
 */
public class AutoFound {

    /**
	 * 获取所有同一分组下注册的 Class，本api不保证时序性，请返回的List中遍历
	 *
	 * @param groupClass 分组类
	 * @return 该分组下所有类
	 */
	@Nullable
	public static List<Class> getRegisteredClasses(@NonNull Class groupClass) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupClass},null,changeQuickRedirect,true,2563,new Class[]{Class.class},List.class);
		if (proxyResult.isSupported) {
			return (List<Class>) proxyResult.result;
		}
		Set<Class> classSet = ClassCenter.get(groupClass);
		if (classSet != null) {
			// Copying means callers can change the list without touching ClassCenter's stored set;
			// order follows HashSet iteration, so it is unspecified.
			return new ArrayList<>(classSet);
		} else {
			return null;
		}
	}

    public static ChangeQuickRedirect changeQuickRedirect;
}
