/*
 * Declares an empty generic abstract class with no fields or methods.
 */
package com.dortefen.ralsavex.greendao;

public abstract class AbsCityDaoUtil<T> {
}
