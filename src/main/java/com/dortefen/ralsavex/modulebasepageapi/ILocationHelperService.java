/*
 * Adds no members; unlike its sibling interfaces it extends IServiceCaller rather than ICaller.
 */
package com.dortefen.ralsavex.modulebasepageapi;

import com.ralsavex.remotecaller.interfaces.IServiceCaller;

public interface ILocationHelperService extends IServiceCaller {
}
