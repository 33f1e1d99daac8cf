/*
 * Declares an interface that has no methods of its own.
 */
package com.ralbenor.platformsdk.logic.core.update;

public interface IService {
}
