/*
 * Declares an empty, deprecated interface that adds no members or behavior.
 */
package com.ralsavex.base.permission;

@Deprecated
public interface IStartActivityer {
}
