/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.ralsavex.baselib;

public interface IUrlFilter {
}
