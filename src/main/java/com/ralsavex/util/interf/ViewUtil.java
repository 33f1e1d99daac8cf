/*
 * Deprecated empty interface; it declares no methods or constants.
 */
package com.ralsavex.util.interf;

@Deprecated
public interface ViewUtil {
}
