/*
 * Interface with no methods, implemented by the base activity, SimpleBgView and the preview
 * container.
 */
package com.ralsavex.lib.slideback.inter;

public interface IScrollChangeListener {

}
