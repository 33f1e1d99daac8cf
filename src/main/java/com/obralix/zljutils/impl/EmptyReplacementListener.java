package com.obralix.zljutils.impl;

/**
 * Listener that adds no members.
 */
public class EmptyReplacementListener implements FileUtilImpl.OnReplacementListener {

}
