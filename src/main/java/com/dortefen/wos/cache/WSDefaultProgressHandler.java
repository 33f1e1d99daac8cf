/*
 * Abstract implementation of WSProgressHandler; neither type declares any members.
 */
package com.dortefen.wos.cache;

public abstract class WSDefaultProgressHandler implements WSProgressHandler{

}
