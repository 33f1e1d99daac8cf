/*
 * Declares an empty concrete class with no fields or methods.
 */
package com.dortefen.ralsavex.greendao;

public class AbsLabInfoUtil {
}
