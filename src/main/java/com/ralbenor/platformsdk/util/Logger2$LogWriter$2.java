package com.ralbenor.platformsdk.util;

import java.io.File;
import java.io.FilenameFilter;

public class Logger2$LogWriter$2 implements FilenameFilter {
    public Logger2.LogWriter logWriter;

    @Override
    public boolean accept(File dir, String name) {
        // For a log file named app.log, ".log" becomes "_". Any name containing app_ matches, such
        // as app_1.log.
        final String primaryFilePath = this.logWriter.logFile.getName();
        // With no dot the index is -1, and substring then throws StringIndexOutOfBoundsException.
        final int index = primaryFilePath.lastIndexOf(".");
        return name.contains(primaryFilePath.replace(primaryFilePath.substring(index), "_"));
    }
}
