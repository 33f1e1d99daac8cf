/*
 * Integer ids for binding variables, from _all at 0 to mediaDir at 3.
 */
package com.ralsavex.module.renew;

public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int itemData = 2;

  public static final int mediaDir = 3;
}
