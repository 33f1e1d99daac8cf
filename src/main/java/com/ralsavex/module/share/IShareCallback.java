package com.ralsavex.module.share;

/**
 * Callback type of a platform share; the platforms' callbacks implement it.
 */
public interface IShareCallback {
}
