/*
 * Holds a static lookup from activity class name to page code, used when an activity supplies no
 * code of its own.
 */
package com.ralsavex.pagepathlibrary.impl;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class PageNameCode {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * getPageCode returns null for any class name that is not a key here; reads take no lock.
   */
  public final static HashMap<String, String> pageCodes = new HashMap<>();

  public static String getPageCode(@NonNull String className) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{className}, null, changeQuickRedirect, true, 9813,
            new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    return pageCodes.get(className);
  }
}
