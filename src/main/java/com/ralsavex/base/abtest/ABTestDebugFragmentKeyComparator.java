/*
 * Orders A/B test items by key, ignoring case: it compares the lowercased keys one character at a
 * time and puts a key before any longer key that it prefixes. ABTestDebugFragmentSortFunc uses it
 * to sort the fragment's list.
 */
package com.ralsavex.base.abtest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public class ABTestDebugFragmentKeyComparator implements Comparator<ABTestItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The sortFunc argument is neither stored nor read.
     */
    public ABTestDebugFragmentKeyComparator(ABTestDebugFragmentSortFunc sortFunc) {
    }

    @Override
    public int compare(ABTestItem a, ABTestItem b) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{a, b}, this, changeQuickRedirect, false, 49, new Class[]{ABTestItem.class, ABTestItem.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // A null item or a null key ranks as equal to the other item.
        if (a == null || b == null || a.getKey() == null || b.getKey() == null) {
            return 0;
        }

        String key = a.getKey().toLowerCase();
        String key2 = b.getKey().toLowerCase();
        int minLength = Math.min(key.length(), key2.length());

        // "abc" against "ABD" lowercases to "abc" and "abd", and 'c' minus 'd' gives -1. "ab"
        // against "abc" ties on two characters, so the result is 2 minus 3, which is -1.
        for (int i = 0; i < minLength; i++) {
            int diff = key.charAt(i) - key2.charAt(i);
            if (diff != 0) {
                return diff;
            }
        }
        return key.length() - key2.length();
    }
}
