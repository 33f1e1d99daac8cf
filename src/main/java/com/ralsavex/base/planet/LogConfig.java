/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralsavex.base.planet;

public class LogConfig {
}
