/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralsavex.zztong;

public class BR {
}
