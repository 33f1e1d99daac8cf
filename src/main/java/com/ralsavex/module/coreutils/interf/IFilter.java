/*
 * Single-method predicate over T, passed to CollectionUtil.find and FileUtil.filterFile.
 */
package com.ralsavex.module.coreutils.interf;

/**
 * 过滤器实现
 */
public interface IFilter<T> {
    boolean filter(T item);
}
