/*
 * Declares an empty label decorator class with no fields or methods.
 */
package com.ralsavex.uilib.labinfo;

public class ZZLabelDecorator {
}
