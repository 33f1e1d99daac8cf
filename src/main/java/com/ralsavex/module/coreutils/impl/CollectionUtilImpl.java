/*
 * Implements CollectionUtil with plain java.util, org.json and TextUtils calls, checking every
 * argument before use. addAll, mergeAll, keepRange, remove and sort change the list passed in,
 * while find, merge, split and splitStr build new lists.
 */
package com.ralsavex.module.coreutils.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.interf.CollectionUtil;
import com.ralsavex.module.coreutils.interf.IFilter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Null-safe collection helpers: a null collection or array counts as empty, and an index out of
 * range gives null instead of throwing.
 */
public class CollectionUtilImpl implements CollectionUtil {

    @Override
    public int getSize(@Nullable Collection datas) {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public <V> int getSize(V[] datas) {
        return datas == null ? 0 : datas.length;
    }

    @Override
    public boolean isNullOrEmpty(Collection datas) {
        return datas == null || datas.isEmpty();
    }

    @Override
    public <V> boolean isEmpty(Collection<V> datas) {
        // Same test as isNullOrEmpty; the overloads differ only in parameter type.
        return datas == null || datas.isEmpty();
    }

    @Override
    public <V> boolean isEmpty(List<V> datas) {
        return datas == null || datas.isEmpty();
    }

    @Override
    public <V> boolean isEmpty(V[] datas) {
        return datas == null || datas.length == 0;
    }

    /**
     * Equal when both are empty, or both have the same size and the second holds every element
     * of the first.
     */
    @Override
    public boolean isEquals(Collection data1, Collection data2) {
        if (isNullOrEmpty(data1) && isNullOrEmpty(data2)) {
            return true;
        }
        // Past the first check, a null side has size 0 and the other side does not, so containsAll
        // below never sees null.
        if (getSize(data1) != getSize(data2)) {
            return false;
        }
        // Counts aren't compared: [a, a, b] and [a, b, b] both have size 3 and every element of
        // the first is in the second, so the result is true.
        return data2.containsAll(data1);
    }

    @Override
    public <T> boolean isEquals(T[] data1, T[] data2) {
        if (isEmpty(data1) && isEmpty(data2)) {
            return true;
        }
        // Arrays.equals compares element by element, in order, with equals. A null array against a
        // non-empty one gives false.
        return Arrays.equals(data1, data2);
    }

    @Override
    public <V> V getItem(V[] datas, int pos) {
        return datas == null || pos < 0 || pos >= datas.length ? null : datas[pos];
    }

    @Override
    public <V> V getItem(List<V> datas, int pos) {
        return datas == null || pos < 0 || pos >= datas.size() ? null : datas.get(pos);
    }

    @Override
    public <V> V getLast(List<V> datas) {
        return isEmpty(datas) ? null : datas.get(datas.size() - 1);
    }

    @Override
    public <V> V getLast(V[] datas) {
        return isEmpty(datas) ? null : datas[datas.length - 1];
    }

    /**
     * Does nothing for a null list or an index out of range.
     */
    @Override
    public void remove(List datas, int pos) {
        // pos is an int, so List.remove(int) removes by index, not by value.
        if (datas != null && pos >= 0 && pos < datas.size()) {
            datas.remove(pos);
        }
    }

    /**
     * Two lower-case hex digits per byte, e.g. {0x0f, 0x10} gives "0f10"; null gives "".
     */
    @Override
    public String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The shift is arithmetic, so the mask matters: byte -86 gives (-86 >> 4) & 0xf = 10
            // and -86 & 0xf = 10, printed as aa.
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }

    /**
     * A start past the end of the target appends; a negative start inserts at the front.
     */
    @Override
    public <V> void addAll(List<V> targetData, int start, List<V> data) {
        if (targetData == null || isEmpty(data)) {
            return;
        }
        // Clamping keeps List.addAll(int, ...) from throwing IndexOutOfBoundsException. A null
        // target or empty data changes nothing.
        targetData.addAll(Math.max(0, Math.min(start, targetData.size())), data);
    }

    /**
     * The current data appended to the original; returns whichever is non-null when one is null.
     */
    @Override
    public <V> List<V> mergeAll(List<V> orginData, List<V> currentData) {
        if (orginData == null) {
            return currentData;
        }
        if (currentData != null) {
            // orginData is changed in place and returned, so it must accept additions.
            orginData.addAll(currentData);
        }
        return orginData;
    }

    /**
     * Keeps the items from start (inclusive) to end (exclusive), both clamped to the list.
     */
    @Override
    public <V> void keepRange(List<V> datas, int start, int end) {
        if (datas == null) {
            return;
        }
        // For a size of 5, start 1 and end 10 give from 1 and to 5, keeping four items. Start 4
        // and end 2 give from 4 and to 4, which empties the list.
        int from = Math.max(0, Math.min(start, datas.size()));
        int to = Math.max(from, Math.min(end, datas.size()));
        // The range is copied first because subList is a view of the list that clear empties next.
        List<V> kept = new ArrayList<>(datas.subList(from, to));
        datas.clear();
        datas.addAll(kept);
    }

    @Nullable
    @Override
    public <T> T getDataByPosition(List<T> datas, int position) {
        return getItem(datas, position);
    }

    /**
     * A null delimiter joins with nothing between the items; a null list gives "".
     */
    @Override
    public <T> String join(@Nullable Collection<T> list, @Nullable String delimiter) {
        if (list == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            // StringBuilder.append(Object) writes a null item as null. For [a, b, c] and "," the
            // result is a,b,c, with no trailing delimiter.
            builder.append(iterator.next());
            if (iterator.hasNext() && delimiter != null) {
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }

    @Override
    public String mapToJsonString(@Nullable Map map) {
        // org.json copies the map into a JSONObject, and toString gives compact JSON.
        return map == null ? "" : new JSONObject(map).toString();
    }

    @Override
    public <T> List<T> find(List<T> list, IFilter<T> filter) {
        // A fresh list is always returned. A null list or filter leaves it empty.
        List<T> found = new ArrayList<>();
        if (list != null && filter != null) {
            for (T item : list) {
                if (filter.filter(item)) {
                    found.add(item);
                }
            }
        }
        return found;
    }

    @Override
    public <T> void sort(List<T> list, Comparator<T> comparator) {
        // Collections.sort is stable, so equal items keep their order. Lists of zero or one item
        // are skipped.
        if (list != null && list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    /**
     * The origin's items then the appended ones, in order; with ignoreIfContained an appended item
     * already present is skipped.
     */
    @Override
    public <T> Collection<T> merge(@Nullable Collection<T> origin, @Nullable Collection<T> append, boolean ignoreIfContained) {
        List<T> merged = new ArrayList<>();
        if (origin != null) {
            merged.addAll(origin);
        }
        if (append != null) {
            for (T item : append) {
                // With ignoreIfContained, origin [a, b] and append [b, c, c] give [a, b, c],
                // because duplicates inside append are skipped too as merged grows. Without it the
                // result is [a, b, b, c, c].
                if (!ignoreIfContained || !merged.contains(item)) {
                    merged.add(item);
                }
            }
        }
        return merged;
    }

    /**
     * regex is a regular expression; a null string gives null.
     */
    @Nullable
    @Override
    public List<String> split(String str, String regex) {
        if (str == null) {
            return null;
        }
        // String.split drops trailing empty parts but keeps inner ones: "a,,b," with "," gives [a,
        // , b]. The ArrayList copy can be changed by the caller.
        return new ArrayList<>(Arrays.asList(str.split(regex)));
    }

    /**
     * Like split, without the empty parts; a null or empty string gives an empty list.
     */
    @Override
    public List<String> splitStr(String str, String regex) {
        List<String> parts = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return parts;
        }
        // Empty parts are dropped here, so "a,,b," with "," gives [a, b]. A metacharacter such as
        // "." matches every character, so "a.b" gives an empty list.
        for (String part : str.split(regex)) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        return parts;
    }
}
