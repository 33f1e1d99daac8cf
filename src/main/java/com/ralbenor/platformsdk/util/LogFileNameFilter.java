/*
 * FilenameFilter that keeps the files of one log writer: accept builds a marker from the writer's
 * current log file name and keeps every name that contains it.
 */
package com.ralbenor.platformsdk.util;

import java.io.File;
import java.io.FilenameFilter;

public class LogFileNameFilter implements FilenameFilter {
    /**
     * Must be set before the filter is used; accept reads its logFile on every call.
     */
    public Logger2.LogWriter logWriter;

    @Override
    public boolean accept(File dir, String name) {
        // For a log file named app.log, ".log" becomes "_". Any name containing app_ matches, such
        // as app_1.log.
        final String primaryFileName = this.logWriter.logFile.getName();
        // With no dot the index is -1, and substring then throws StringIndexOutOfBoundsException.
        final int index = primaryFileName.lastIndexOf(".");
        return name.contains(primaryFileName.replace(primaryFileName.substring(index), "_"));
    }
}
