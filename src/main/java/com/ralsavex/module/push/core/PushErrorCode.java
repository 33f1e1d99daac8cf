package com.ralsavex.module.push.core;

/**
 * Only success is defined; any other value counts as failure.
 */
public interface PushErrorCode {
    /**
     * value returned on success
     */
    int SUCCESS = 0;
}
