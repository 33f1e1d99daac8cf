/*
 * Empty callback interface that declares no methods for implementers.
 */
package com.ralsavex.baselib.interfaces.order;

public interface IFuncCallBack {

}
