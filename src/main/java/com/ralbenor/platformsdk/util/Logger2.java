/*
 * Holds the state for logging to files. It has a global enabled switch, a LogWriter with the
 * current file, rotation limits and an output PrintWriter, and a LogCache singleton that owns an
 * unbounded queue of log lines plus a writer. LogCache.getInstance builds the cache on first use.
 * Because LogTask is a non-static inner class, creating one needs an existing LogCache.
 */
package com.ralbenor.platformsdk.util;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @Description 日志
 */
public final class Logger2 {
    public static boolean enabled;

    /**
     * 内存状态
     */
    public static class MemoryStatus {
    }

    /**
     * 写日志到文件
     */
    public static class LogWriter {

        public File logFile;

        public int maxFiles = 2;
        /**
         * 1048576 bytes is 1024 × 1024, i.e. 1 MiB per file, with maxFiles allowing two files by
         * default.
         */
        public long maxFileSize = 1048576L;

        public ArrayList<File> oldFiles = null;

        public PrintWriter printWriter;

        public LogWriter() {
            new SimpleDateFormat("yyyyMMddHHmmssSSS");
            printWriter = null;
        }
    }

    public static class LogCache {
        /**
         * volatile is needed for the double-checked locking below, so no thread can see a cache
         * that is only partly built.
         */
        public volatile static LogCache instance;
        //消息队列
        public final BlockingQueue<String> logQueue = new LinkedBlockingQueue<String>();
        public LogWriter writer = null;

        public static LogCache getInstance() {
            // The outer check skips the lock once the cache exists. The inner check, made under
            // the class lock, stops two threads that both saw null from each creating a cache.
            if (instance == null) {
                synchronized (LogCache.class) {
                    if (instance == null) {
                        instance = new LogCache();
                    }
                }
            }
            return instance;
        }

        static {
            new GregorianCalendar();
        }

        @NBSInstrumented
        public final class LogTask implements Runnable {
            @Override
            public void run() {
            }
        }

    }
}
