/*
 * Declares a generic interface with one type parameter and no methods.
 */
package com.ralbenor.platformsdk.logic.core.update;

public interface ICallBack<T> {

}
