/*
 * FileFilter that accepts every entry, so listing with it returns everything.
 */
package com.obralix.zljutils.impl;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter that accepts every entry.
 */
public class AcceptAllFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return true;
    }
}
