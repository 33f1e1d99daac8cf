/*
 * Keeps key/value pairs in two parallel arrays, in insertion order, and reaches them only by
 * position. Put and add append a pair, the getters read by index from the front or from the back,
 * and remove deletes one position and closes the gap. Keys are never compared, so putting the same
 * key twice stores two entries. An out-of-range index gives null from the getters and 0 from
 * remove instead of throwing.
 */
package com.ralsavex.storagelibrary.tmp.utils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SparseArrayMap<K, V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of live entries; array slots from count upward hold no entry.
     */
    private int count;
    /**
     * Both arrays start with room for three pairs and are always grown together, so they keep the
     * same length.
     */
    private Object[] keys = new Object[3];
    private Object[] values = new Object[3];

    /**
     * Shared bounds test for the getters: valid indexes run from 0 to count - 1.
     */
    private boolean checkIndex(int index) {
        return index < count && index >= 0;
    }

    public void add(K key, V value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 10360, new Class[]{Object.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Add is only another name for put, so it appends rather than replacing an entry with an
        // equal key.
        put(key, value);
    }

    @Nullable
    public K getKey(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10361, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (K) proxy.result;
        }
        if (checkIndex(index)) {
            return (K) keys[index];
        }
        return null;
    }

    @Nullable
    public K getKeyReverse(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10363, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (K) proxy.result;
        }
        if (checkIndex(index)) {
            // Index 0 is the newest entry, so with count 4, index 1 reads keys[2].
            return (K) keys[count - 1 - index];
        }
        return null;
    }

    @Nullable
    public V getValue(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10362, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (V) proxy.result;
        }
        if (checkIndex(index)) {
            return (V) values[index];
        }
        return null;
    }

    @Nullable
    public V getValueReverse(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10364, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (V) proxy.result;
        }
        if (checkIndex(index)) {
            return (V) values[count - 1 - index];
        }
        return null;
    }

    public void put(K key, V value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 10359, new Class[]{Object.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Object[] localKeyArray = keys;
        Object[] localValueArray = values;
        int index = count;
        // When the arrays are full they grow by exactly one slot, so every put after the third
        // copies all existing pairs; for example, the fourth put copies 3 pairs into arrays of
        // length 4.
        if (index == localKeyArray.length) {
            Object[] newKeyArray = new Object[index + 1];
            System.arraycopy(localKeyArray, 0, newKeyArray, 0, index);
            localKeyArray = newKeyArray;
            Object[] newValueArray = new Object[index + 1];
            System.arraycopy(values, 0, newValueArray, 0, index);
            localValueArray = newValueArray;

            // The fields are reassigned only after both new arrays are filled, so keys and values
            // never differ in length.
            keys = localKeyArray;
            values = localValueArray;
        }

        // Writes go through the local references, which point at the new arrays whenever the
        // arrays grew.
        localKeyArray[index] = key;
        localValueArray[index] = value;
        count++;
    }

    public int remove(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10365, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (index >= 0 && index < count) {
            Object[] localKeyArray = keys;
            Object[] localValueArray = values;
            int last = count - 1;
            // Shifts the entries after index one slot to the left; removing index 1 of 4 copies
            // last - index = 2 entries, moving positions 2 and 3 to 1 and 2.
            System.arraycopy(localKeyArray, index + 1, localKeyArray, index, last - index);
            System.arraycopy(localValueArray, index + 1, localValueArray, index, last - index);
            // The shift leaves a duplicate reference in the last slot, and clearing it keeps every
            // slot at count and above null.
            localKeyArray[last] = null;
            localValueArray[last] = null;
            count--;
            // Returns how many entries were removed: 1 here and 0 for an index out of range.
            return 1;
        }
        return 0;
    }

    public int size() {
        return count;
    }
}
