/*
 * Adds no members; it only extends ICaller, so implementations can be referenced by this type.
 */
package com.dortefen.ralsavex.modulebasepageapi;

import com.ralsavex.remotecaller.interfaces.ICaller;

public interface IZLogParaChangeListener extends ICaller {
}
