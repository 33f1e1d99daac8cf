/*
 * Derives a chunk id by hashing, with XUtils.md5, a string built from the URL and the chunk index.
 */
package com.ralsavex.module.filetransfer.download;

import androidx.annotation.Nullable;

import com.ralsavex.module.filetransfer.IGenerator;
import com.ralsavex.module.filetransfer.XUtils;

/**
 * @Description: 默认的chunk生成策略
 */
public class DefaultChunkIdGenerator implements IGenerator {

    @Override
    public String generate(String url, @Nullable String index) {
        // The index makes each chunk of one URL get its own id. A null index is formatted as the
        // text null rather than rejected.
        return XUtils.md5(String.format("ChunkThread-%s-%s", url, index));
    }
}
