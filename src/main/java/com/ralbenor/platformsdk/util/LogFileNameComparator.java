/*
 * Comparator that puts log files in name order, so "App_1.log" comes before "app_2.log" even
 * though one starts with a capital.
 */
package com.ralbenor.platformsdk.util;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts files by name only and ignores case.
 */
public class LogFileNameComparator implements Comparator<File> {
    @Override
    public int compare(File f1, File f2) {
        return String.CASE_INSENSITIVE_ORDER.compare(f1.getName(), f2.getName());
    }
}
