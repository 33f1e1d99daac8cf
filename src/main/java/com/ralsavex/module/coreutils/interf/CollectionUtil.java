/*
 * Declares null-tolerant helpers over collections, lists and arrays: size and emptiness checks,
 * equality, indexed access, in-place edits, joining, filtering, sorting, merging and string
 * splitting. Several take Nullable arguments, so callers can pass null instead of testing it
 * first.
 */
package com.ralsavex.module.coreutils.interf;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public interface CollectionUtil {

    /**
     * The collection is Nullable, so a null argument is part of the contract rather than a caller
     * error.
     */
    int getSize(@Nullable Collection datas);

    <V> int getSize(V[] datas);

    boolean isNullOrEmpty(Collection datas);

    <V> boolean isEmpty(Collection<V> datas);

    <V> boolean isEmpty(List<V> datas);

    <V> boolean isEmpty(V[] datas);

    boolean isEquals(Collection data1, Collection data2);

    <T> boolean isEquals(T[] data1, T[] data2);

    <V> V getItem(V[] datas, int pos);

    /**
     * 根据index来获取数据
     */
    <V> V getItem(List<V> datas, int pos);

    <V> V getLast(List<V> datas);

    <V> V getLast(V[] datas);

    /**
     * Returns void, so the change lands in the passed list itself rather than in a copy, as with
     * keepRange and addAll.
     */
    void remove(List datas, int pos);

    /**
     * 生成可打印的hex
     * 相互区分请注意使用StringUtil.bytesToHexString
     *
     * @param bytes 原始的byte数组
     * @return 打印的String
     */
    String byteArrayToHexString(byte[] bytes);

    /**
     * @param targetData 目标数据
     * @param start      开始添加位置
     * @param data       待合并数据
     */
    <V> void addAll(List<V> targetData, int start, List<V> data);

    <V> List<V> mergeAll(List<V> orginData, List<V> currentData);

    //取范围内的数据
    <V> void keepRange(List<V> datas, int start, int end);

    /**
     * Marked Nullable, so a caller must be ready for a null return.
     */
    @Nullable
    <T> T getDataByPosition(List<T> datas, int position);

    /**
     * 用分隔符连接集合中的元素
     *
     * @param delimiter 分隔符
     */

    <T> String join(@Nullable Collection<T> list, @Nullable String delimiter);

    /**
     * Accepts a raw, Nullable Map, so a map with keys and values of any type, or a null map, both
     * compile.
     */
    String mapToJsonString(@Nullable Map map);

    /**
     * 过滤目标数组
     */
    <T> List<T> find(List<T> list, IFilter<T> filter);

    <T> void sort(List<T> list, Comparator<T> comparator);

    <T> Collection<T> merge(@Nullable Collection<T> origin, @Nullable Collection<T> append,
                            boolean ignoreIfContained);


    /**
     * 按正则拆分字符串，可能返回null
     */
    @Nullable
    List<String> split(String str, String regex);

    /**
     * @return 根据字符串，返回非空字符串的数组
     */
    List<String> splitStr(String str, String regex);
}
