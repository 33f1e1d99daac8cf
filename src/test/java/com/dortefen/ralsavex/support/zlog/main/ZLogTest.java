/*
 * Routes ZLog's entry points into a recording executor and checks both the message text and the
 * stack frame that each entry point reports.
 */
package com.dortefen.ralsavex.support.zlog.main;

import static org.junit.Assert.assertEquals;

import com.dortefen.ralsavex.support.zlog.collector.StackTraceInfo;
import com.dortefen.ralsavex.support.zlog.collector.ThreadCollector;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ZLog takes the caller's frame from StringHelper.currentStackTrace (through ThreadCollector) at a
 * fixed depth, under each of the names callers use.
 */
public class ZLogTest {
    private final List<String> frames = new ArrayList<>();
    private final List<String> contents = new ArrayList<>();

    @Before
    public void setUp() {
        ZLogConfig config = new ZLogConfig.Builder().config;
        // The minimum level 20 is inclusive: the second test keeps a level-20 message and drops
        // level-10 ones.
        config.minLevel = 20;
        config.minStackLevel = 0;
        config.stackCollector = new ThreadCollector();
        config.simpleStackCollector = new ThreadCollector();
        // Records, in call order, the method name of the frame the collector picked and the
        // formatted content.
        config.executor = (priority, stackInfo, content) -> {
            frames.add(((StackTraceInfo) stackInfo).mStackTraceElement.getMethodName());
            contents.add(content);
        };
        config.executors.add(config.executor);
        ZLog.config = config;
    }

    @After
    public void tearDown() {
        // Clears the static config so the recording executor does not outlive this test.
        ZLog.config = null;
    }

    @Test
    public void everyNameReportsTheCallersFrame() {
        ZLog.log("a");
        ZLog.a("b");
        ZLog.c("%s", "c");
        ZLog.printLog(30, "d");
        ZLog.d(30, "e");
        ZLog.f(30, "%s-%s", "f", 1);
        assertEquals(List.of("a", "b", "c", "d", "e", "f-1"), contents);
        // A wrapper that added a call level would shift the fixed depth onto a ZLog method, so
        // every recorded frame must name this test.
        for (String frame : frames) {
            assertEquals("everyNameReportsTheCallersFrame", frame);
        }
    }

    @Test
    public void levelsBelowTheMinimumAreDropped() {
        ZLog.d(10, "dropped");
        ZLog.f(10, "%s", "dropped");
        ZLog.logAtLevel(20, "kept");
        assertEquals(List.of("kept"), contents);
    }
}
