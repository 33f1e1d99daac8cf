/*
 * Derives a whole-download id by hashing the URL alone.
 */
package com.ralsavex.module.filetransfer.download;

import androidx.annotation.Nullable;

import com.ralsavex.module.filetransfer.IGenerator;
import com.ralsavex.module.filetransfer.XUtils;

public class DefaultLaunchIdGenerator implements IGenerator {
    @Override
    public String generate(String url, @Nullable String localPath) {
        // localPath is ignored, so one URL always gives the same id whatever its target path.
        return XUtils.md5(String.format("LaunchThread-%s", url));
    }
}
