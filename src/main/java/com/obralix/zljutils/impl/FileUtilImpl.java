/*
 * Implements IFileUtil with a line separator read from the system property and an empty nested
 * listener interface.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IFileUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FileUtilImpl implements IFileUtil {

    //region Line Separator 行分割

    /**
     * 行分隔符
     */
    private final String LINE_SEP = System.getProperty("line.separator");
    //endregion

    public interface OnReplacementListener {
    }
}
