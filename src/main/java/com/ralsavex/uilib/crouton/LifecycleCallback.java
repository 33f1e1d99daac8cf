/*
 * Declares an empty callback interface with no methods to implement.
 */
package com.ralsavex.uilib.crouton;

public interface LifecycleCallback {
}
