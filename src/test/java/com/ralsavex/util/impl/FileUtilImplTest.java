/*
 * Test that FileUtilImpl.checkFileAsync, called for an existing temporary file from a worker
 * thread, reports true and leaves the file in place.
 */
package com.ralsavex.util.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilImplTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void checkingAFileReportsItAndKeepsIt() throws Exception {
        final File file = folder.newFile("kept.txt");
        // Stays null if the callback never runs, and assertEquals(Boolean.TRUE, …) catches that
        // case as well as a false report.
        final AtomicReference<Boolean> reported = new AtomicReference<>();
        // Off the main thread the check runs at once and reports on the calling thread.
        Thread worker = new Thread(() -> new FileUtilImpl().checkFileAsync(file, reported::set));
        worker.start();
        // join() waits for the worker and makes the value it set visible to the test thread before
        // the asserts read it.
        worker.join();

        assertEquals(Boolean.TRUE, reported.get());
        assertTrue(file.exists());
    }
}
