/*
 * Exposes one static single-thread executor, so any tasks handed to it run one after another, in
 * the order they were submitted.
 */
package com.ralbenor.platformsdk.util;

import android.os.Environment;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteLogUtil {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
        String separator = File.separator;
        System.currentTimeMillis();
    }
}
