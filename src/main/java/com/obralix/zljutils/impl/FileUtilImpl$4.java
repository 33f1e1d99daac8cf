package com.obralix.zljutils.impl;

/**
 * Listener that adds no members.
 */
public class FileUtilImpl$4 implements FileUtilImpl.OnReplacementListener {

}
