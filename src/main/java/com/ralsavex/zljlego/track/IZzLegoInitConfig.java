/*
 * Empty interface; implementers take on no methods from it.
 */
package com.ralsavex.zljlego.track;

public interface IZzLegoInitConfig {
}
