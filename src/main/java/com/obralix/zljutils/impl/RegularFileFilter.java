/*
 * FileFilter that keeps regular files only.
 */
package com.obralix.zljutils.impl;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files only; directories are rejected.
 */
public class RegularFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        // False for directories, and also for paths that do not exist.
        return file.isFile();
    }
}
