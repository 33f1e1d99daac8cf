/*
 * Declares an empty class in the constants package that has no members.
 */
package com.obralix.zljutils.constant;

public class RegexConstants {
}
