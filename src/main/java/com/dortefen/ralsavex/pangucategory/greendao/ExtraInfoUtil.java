/*
 * Declares an empty class that has no fields, constructors or methods.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

public class ExtraInfoUtil {
}
