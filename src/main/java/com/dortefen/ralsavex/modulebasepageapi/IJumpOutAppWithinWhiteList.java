/*
 * Extends ICaller with a single execute operation that takes no arguments and returns nothing.
 */
package com.dortefen.ralsavex.modulebasepageapi;

import com.ralsavex.remotecaller.interfaces.ICaller;

public interface IJumpOutAppWithinWhiteList extends ICaller {

    void execute();
}
