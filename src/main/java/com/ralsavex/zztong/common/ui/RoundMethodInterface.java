package com.ralsavex.zztong.common.ui;

/**
 * Declares no methods. Both round layouts implement it, so they can be referred to by one shared
 * type.
 */
public interface RoundMethodInterface {
}
