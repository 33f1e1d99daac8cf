package com.obralix.zljutils.impl;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files only; directories are rejected.
 */
public class FileUtilImpl$2 implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
