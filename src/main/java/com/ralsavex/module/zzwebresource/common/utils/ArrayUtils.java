/*
 * Null-tolerant array helpers in which a null array counts as size 0, so getItem returns null and
 * isEmpty returns true for it. getItem and isEmpty consult PatchProxy first; getSize does not.
 */
package com.ralsavex.module.zzwebresource.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ArrayUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static <T> int getSize(T[] list) {
		return list != null ? list.length : 0;
	}

	public static <T> T getItem(T[] list, int index) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, Integer.valueOf(index)}, null, changeQuickRedirect, true, 9519, new Class[]{Object[].class, Integer.TYPE}, Object.class);
		if (proxyResult.isSupported) {
			return (T) proxyResult.result;
		}
		// Out-of-range indexes return null instead of throwing: index 3 on a length-3 array, or
		// index -1.
		if (getSize(list) <= index || index < 0) {
			return null;
		}
		return list[index];
	}

	public static <T> boolean isEmpty(T[] list) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 9520, new Class[]{Object[].class}, Boolean.TYPE);
		return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : getSize(list) <= 0;
	}
}
