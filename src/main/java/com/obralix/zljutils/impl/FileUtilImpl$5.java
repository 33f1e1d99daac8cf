package com.obralix.zljutils.impl;

/**
 * Listener that adds no members.
 */
public class FileUtilImpl$5 implements FileUtilImpl.OnReplacementListener {
}
