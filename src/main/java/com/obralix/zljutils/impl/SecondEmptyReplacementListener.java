package com.obralix.zljutils.impl;

/**
 * Listener that adds no members.
 */
public class SecondEmptyReplacementListener implements FileUtilImpl.OnReplacementListener {
}
