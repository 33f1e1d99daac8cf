/*
 * Holds class-wide logging state: a single-thread executor that runs submitted tasks one at a time
 * in order, a timestamped file path on external storage fixed at class load, a flush counter, and
 * a synchronized StringBuffer.
 */
package com.obralix.zljutils.impl;

import android.os.Environment;

import com.obralix.zljutils.inter.IRemoteLogUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteLogUtilImpl implements IRemoteLogUtil {

    /**异步执行器*/
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**日志文件路径*/
    public static final String logPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "check_result_" + System.currentTimeMillis() + ".txt";
    public static volatile int flushCount = 0;

    public static final StringBuffer logBuffer = new StringBuffer();
}
