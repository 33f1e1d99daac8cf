package com.ralsavex.module.filetransfer;

import androidx.annotation.Nullable;

/**
 * Produces the ids used as keys in the manager's task maps; the suffix may be null.
 */
public interface IGenerator {
    /**
     * 生成唯一id
     *
     * @param prefix 前缀
     * @param suffix 后缀，可以为null
     * @return id
     */
    String generate(String prefix, @Nullable String suffix);
}
