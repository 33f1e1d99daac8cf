/*
 * Declares an empty interface with no methods, usable only as a marker type.
 */
package com.ralsavex.zztong.router;

public interface Action {
}
