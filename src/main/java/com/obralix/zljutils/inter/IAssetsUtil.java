/*
 * Declares no methods and serves only as a type.
 */
package com.obralix.zljutils.inter;

public interface IAssetsUtil {

}
