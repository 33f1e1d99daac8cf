/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralsavex.uilib.zzcommand;

public class CommandTrace {
}
