/*
 * Declares an empty public class with no fields or methods.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

public class Constant {}
