/*
 * Interface with no methods, implemented by ZZSlideBackActivity to mark slide-back support.
 */
package com.ralsavex.lib.slideback.inter;

public interface ISlideBack {

}
