/*
 * Declares a public class with no fields or methods.
 */
package com.dortefen.wos;

public class WSLog {
}
