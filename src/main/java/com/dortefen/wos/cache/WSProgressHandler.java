/*
 * Interface with no methods; WSDefaultProgressHandler implements it.
 */
package com.dortefen.wos.cache;

public interface WSProgressHandler {

}
