/*
 * Interface with no methods, usable only as a type marker.
 */
package com.ralsavex.pagepathlibrary.interf;

public interface IPageChangeListener {

}
