/*
 * Data binding variable ids; _all, id 0, stands for every property.
 */
package com.ralsavex.module.media.store.base;

public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int itemData = 2;

  public static final int mediaDir = 3;
}
