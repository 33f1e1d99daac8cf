/*
 * Declares no methods and serves only as a type for implementers.
 */
package com.ralsavex.uilib.adtrace;

public interface IAdShowTraceRecorder {
}
