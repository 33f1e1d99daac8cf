/*
 * Static logging front end driven by the shared ZLogConfig held in config. The simple path (log,
 * logThrowable, logFormat and the aliases that go through simpleAt) needs a config with its single
 * executor set, always logs at priority 0, and takes its frame from simpleStackCollector. The
 * prioritised path (printLog and its variants, logError at 30, and the aliases that go through
 * printAt) drops messages below minLevel or when there are no executors, collects a frame only
 * from minStackLevel up, and hands the same content and frame to every executor. Assigning config
 * switches both paths at once, and a null config disables both.
 */
package com.dortefen.ralsavex.support.zlog.main;

import android.util.Log;

import com.dortefen.ralsavex.support.zlog.collector.IStackCollector;
import com.dortefen.ralsavex.support.zlog.collector.IStackInfo;
import com.dortefen.ralsavex.support.zlog.executor.ILogExecutor;

import java.util.List;

public class ZLog {
    /**
     * Null until assigned; every entry point reads it, and isEnabled reads it while holding the
     * ZLog.class lock.
     */
    public static ZLogConfig config;

    public static void log(String content) {
        if (!isEnabled()) {
            return;
        }
        IStackInfo stackInfo;
        if (config.simpleStackCollector == null) {
            stackInfo = null;
        } else {
            // Depth 3 is the stack index given to the collector for a direct call; ThreadCollector
            // clamps an index past the end to the last frame.
            stackInfo = config.simpleStackCollector.getStackInfo(0, 3);
        }

        // Priority is fixed at 0 here, and minLevel is not consulted on this path.
        config.executor.execute(0, stackInfo, content);
    }

    public static void logThrowable(String content, Throwable throwable) {
        if (!isEnabled()) {
            return;
        }
        IStackInfo stackInfo;
        if (config.simpleStackCollector == null) {
            stackInfo = null;
        } else {
            stackInfo = config.simpleStackCollector.getStackInfo(0, 3);
        }

        // Appends the throwable's trace after a newline, giving text like "load
        // failed\njava.io.IOException: ..."; a null throwable yields an empty trace.
        content = String.format("%s\n%s", content, Log.getStackTraceString(throwable));
        config.executor.execute(0, stackInfo, content);
    }

    public static void logFormat(String format, Object... args) {
        if (!isEnabled()) {
            return;
        }
        IStackInfo stackInfo;
        if (config.simpleStackCollector == null) {
            stackInfo = null;
        } else {
            stackInfo = config.simpleStackCollector.getStackInfo(0, 3);
        }

        // Formatting happens only after isEnabled passes, so disabled logging skips the format
        // cost; a malformed pattern throws IllegalFormatException back to the caller.
        String content = String.format(format, args);
        config.executor.execute(0, stackInfo, content);
    }

    /**
     * Copies config under the lock so that both checks use the same object even if config is
     * reassigned meanwhile; returns true only when a config exists and its simple executor is set.
     */
    public static boolean isEnabled() {
        boolean special = false;
        ZLogConfig current;
        synchronized (ZLog.class) {
            current = config;
            special = current != null;
        }
        return special && current.executor != null;
    }

    /**
     * Errors use the fixed priority 30, so they are logged only when minLevel is 30 or lower.
     */
    public static void logError(String content) {
        printLog(30, content);
    }

    public static void logErrorThrowable(String content, Throwable throwable) {
        printLogThrowable(30, content, throwable);
    }

    public static void logErrorFormat(String format, Object... args) {
        printLogFormat(30, format, args);
    }

    public static void printLog(int priority, String content) {
        if (isLevelEnabled(priority, config)) {
            IStackInfo stackInfo;
            if (shouldCollectStack(priority, config)) {
                // The frame is collected once and shared by all executors.
                stackInfo = config.stackCollector.getStackInfo(priority, 3);
            } else {
                stackInfo = null;
            }
            // Executors run in list order on the calling thread; an exception thrown by one stops
            // the rest from running.
            for (ILogExecutor executor : config.executors) {
                executor.execute(priority, stackInfo, content);
            }
        }

    }

    public static void printLogThrowable(int priority, String content, Throwable throwable) {
        if (isLevelEnabled(priority, config)) {
            IStackInfo stackInfo;
            if (shouldCollectStack(priority, config)) {
                stackInfo = config.stackCollector.getStackInfo(priority, 3);
            } else {
                stackInfo = null;
            }

            content = String.format("%s\n%s", content, Log.getStackTraceString(throwable));
            for (ILogExecutor executor : config.executors) {
                executor.execute(priority, stackInfo, content);
            }
        }
    }

    public static void printLogFormat(int priority, String format, Object... args) {
        if (isLevelEnabled(priority, config)) {
            IStackInfo stackInfo;
            if (shouldCollectStack(priority, config)) {
                stackInfo = config.stackCollector.getStackInfo(priority, 3);
            } else {
                stackInfo = null;
            }

            String content = String.format(format, args);
            for (ILogExecutor executor : config.executors) {
                executor.execute(priority, stackInfo, content);
            }
        }
    }


    /**
     * Lets callers test the level before building expensive content.
     */
    public static boolean isLoggable(int priority) {
        return isLevelEnabled(priority, config);
    }

    /**
     * For example, with minLevel 20 a priority of 30 passes and 10 is dropped; an empty executor
     * list drops every message.
     */
    public static boolean isLevelEnabled(int priority, ZLogConfig config) {
        if (config == null || priority < config.minLevel
                || config.executors == null || config.executors.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Independent of minLevel: with minStackLevel 40, a priority 30 message is logged without a
     * frame. Callers check isLevelEnabled first.
     */
    public static boolean shouldCollectStack(int priority, ZLogConfig config) {
        return config != null && priority >= config.minStackLevel
                && config.stackCollector != null;
    }

    // The names below are the other names callers use for the methods above. They collect the
    // stack one frame deeper (depth 4, through simpleAt or printAt) so the reported frame is
    // still the caller's.
    public static void a(String content) {
        simpleAt(content);
    }

    public static void i(String content) {
        simpleAt(content);
    }

    public static void logMessage(String content) {
        simpleAt(content);
    }

    /**
     * Checks isEnabled before formatting to skip that work; simpleAt checks it again.
     */
    public static void c(String format, Object... args) {
        if (isEnabled()) {
            simpleAt(String.format(format, args));
        }
    }

    public static void printFormat(String format, Object... args) {
        if (isEnabled()) {
            simpleAt(String.format(format, args));
        }
    }

    public static void d(int priority, String content) {
        printAt(priority, content);
    }

    public static void logAtLevel(int priority, String content) {
        printAt(priority, content);
    }

    public static void printInfo(int priority, String content) {
        printAt(priority, content);
    }

    public static void logWithLevel(int priority, String content) {
        printAt(priority, content);
    }

    /**
     * The level is checked before formatting, and printAt repeats the check.
     */
    public static void f(int priority, String format, Object... args) {
        if (isLevelEnabled(priority, config)) {
            printAt(priority, String.format(format, args));
        }
    }

    public static void logFormatWithCode(int priority, String format, Object... args) {
        if (isLevelEnabled(priority, config)) {
            printAt(priority, String.format(format, args));
        }
    }

    /**
     * e, printThrowable, printError and logWithThrowable all build the same "content\ntrace" text
     * and differ only in name.
     */
    public static void e(int priority, String content, Throwable throwable) {
        if (isLevelEnabled(priority, config)) {
            printAt(priority, String.format("%s\n%s", content, Log.getStackTraceString(throwable)));
        }
    }

    public static void printThrowable(int priority, String content, Throwable throwable) {
        if (isLevelEnabled(priority, config)) {
            printAt(priority, String.format("%s\n%s", content, Log.getStackTraceString(throwable)));
        }
    }

    public static void printError(int priority, String content, Throwable throwable) {
        if (isLevelEnabled(priority, config)) {
            printAt(priority, String.format("%s\n%s", content, Log.getStackTraceString(throwable)));
        }
    }

    public static void logWithThrowable(int priority, String content, Throwable throwable) {
        if (isLevelEnabled(priority, config)) {
            printAt(priority, String.format("%s\n%s", content, Log.getStackTraceString(throwable)));
        }
    }

    /**
     * Same checks and fixed priority 0 as log; only the depth differs.
     */
    private static void simpleAt(String content) {
        if (!isEnabled()) {
            return;
        }
        IStackInfo stackInfo = config.simpleStackCollector == null ? null : config.simpleStackCollector.getStackInfo(0, 4);
        config.executor.execute(0, stackInfo, content);
    }

    /**
     * Same filtering and fan-out as printLog, at depth 4.
     */
    private static void printAt(int priority, String content) {
        if (isLevelEnabled(priority, config)) {
            IStackInfo stackInfo = shouldCollectStack(priority, config) ? config.stackCollector.getStackInfo(priority, 4) : null;
            for (ILogExecutor executor : config.executors) {
                executor.execute(priority, stackInfo, content);
            }
        }
    }
}
