/*
 * Implements the number helper interface with nothing beyond an empty constructor.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.INumberUtil;

public class NumberUtilImpl implements INumberUtil {
    public NumberUtilImpl(){
    }

}
