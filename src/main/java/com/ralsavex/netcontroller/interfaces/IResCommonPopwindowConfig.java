package com.ralsavex.netcontroller.interfaces;

import com.ralsavex.remotecaller.interfaces.ICaller;

/**
 * Marker interface that extends ICaller and adds no members of its own.
 */
public interface IResCommonPopwindowConfig extends ICaller {

}
