/*
 * Null-tolerant helpers over lists, collections and arrays: size, emptiness, bounded get and
 * remove, and regex splitting into a mutable list. Null input or an out-of-range index produces
 * null, 0, true or no action instead of an exception. The methods taking collections or strings
 * first offer the call to a Robust patch through changeQuickRedirect, while the two array
 * overloads run directly.
 */
package com.ralsavex.util.impl;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.interf.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 针对集合的一些方法的封装。
 *
 * @deprecated
 */
@Deprecated
public final class CollectionUtilImpl implements CollectionUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取某个集合index对应的数据。
     *
     * @param data  集合。
     * @param index 需要获取的位置。
     * @return 返回该位置是一个数据。
     */
    @Nullable
    @Override
    public <V> V getItem(List<V> data, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, index}, this, changeQuickRedirect, false, 13504, new Class[]{List.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return (V) proxyResult.result;
        }
        // Dispatches to the List overload of isEmpty, which has its own patch check.
        if (isEmpty(data)) {
            return null;
        }
        // Index 3 on a list of size 3, or index -1, fails this test and yields null; a stored null
        // element also yields null, so callers cannot tell the two apart.
        if (index >= 0 && index < data.size()) {
            return data.get(index);
        }
        return null;
    }

    /**
     * 如果参数设置为Null，则返回0，否则返回集合的长度。
     *
     * @param data 集合对象。
     * @return 集合的长度。
     */
    @Override
    public int getSize(@Nullable Collection data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13489, new Class[]{Collection.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // A null collection counts as size 0.
        return (data != null) ? data.size() : 0;
    }

    /**
     * 检测集合是否是空的。
     *
     * @param data 集合。
     * @return 是空的，那么返回true。否则返回false。
     */
    @Override
    public <V> boolean isEmpty(List<V> data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13490, new Class[]{List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Gives the same answer as isNullOrEmpty, but only for a List.
        return (data == null || data.size() == 0);
    }

    /**
     * 检测集合是否是空的。
     *
     * @param ct 集合。
     * @return 是空的，那么返回true。否则返回false。
     */
    @Override
    public boolean isNullOrEmpty(Collection ct) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ct}, this, changeQuickRedirect, false, 13488, new Class[]{Collection.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (ct == null || ct.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 删除集合中的某个index的数据，index越界时不做处理。
     *
     * @param index 需要删除的数据的位置。
     */
    @Override
    public void remove(List ct, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ct, index}, this, changeQuickRedirect, false, 13508, new Class[]{List.class, Integer.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            // On a void method, isSupported means a patch already did the work, so the body is
            // skipped.
            return;
        }
        if (ct == null) {
            return;
        }
        // With a raw List the int argument selects remove(int), by position, not remove(Object);
        // e.g. index 5 on a list of size 2 is silently ignored.
        if (index >= 0 && index < ct.size()) {
            ct.remove(index);
        }
    }

    /**
     * 按正则分隔字符串，src为null时返回null。
     */
    @Nullable
    @Override
    public List<String> split(String src, String regx) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src, regx}, this, changeQuickRedirect, false, 13498, new Class[]{String.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        if (src == null) {
            return null;
        }
        // String.split drops trailing empty strings, so "a,b,," with regx "," gives [a, b], while
        // an empty src gives one empty element.
        String[] srcs = src.split(regx);
        // Copying Arrays.asList into an ArrayList makes the result resizable.
        return new ArrayList<>(Arrays.asList(srcs));
    }

    /**
     * 得到数组的长度。
     *
     * @param v 要获取长度的数据。
     * @return 如果数据是空的，那么返回0. 否则返回数组的长度。
     */
    @Override
    public <V> int getSize(V[] v) {
        // Array overloads skip the patch check and run directly.
        return (v) != null ? (v.length) : 0;
    }

    @Override
    public <V> boolean isEmpty(V[] destination) {
        return destination == null || destination.length == 0;
    }
}
