/*
 * Holds a shared default identifier string for the category code.
 */
package com.ralsavex.storagelibrary;

public interface CateConstant {

    String DEFAULT_ID = "0";

}
