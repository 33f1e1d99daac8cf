/*
 * Final class with no members, so it cannot be subclassed.
 */
package com.dortefen.wos.common;

public final class WSConstants {

}
