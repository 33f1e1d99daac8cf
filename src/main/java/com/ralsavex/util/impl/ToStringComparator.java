/*
 * Asks its patch hook first, and otherwise compares the two items' toString texts char by char.
 * Case matters here: "Zebra" orders before "apple", because 'Z' is 90 and 'a' is 97.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

/**
 * Orders items by their toString text, so for example 10 sorts before 9; a null item throws.
 */
public class ToStringComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compare(Object left, Object right) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 13510, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return left.toString().compareTo(right.toString());
    }
}
