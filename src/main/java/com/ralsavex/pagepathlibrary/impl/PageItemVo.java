/*
 * Records one activity visit as a page-path entry. The constructor captures a weak reference to
 * the activity, its class name, a page type and a sequence index. If the activity implements
 * IPageCode, it also reads a page code and a skip flag. toPathString maps the page type to a flag
 * string and passes it to buildPageKey. buildPageKey concatenates "S", the index, the flag and the
 * page code, falling back to the class name.
 */
package com.ralsavex.pagepathlibrary.impl;

import android.app.Activity;
import android.text.TextUtils;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.pagepathlibrary.interf.IPageCode;

import java.lang.ref.WeakReference;

public class PageItemVo {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Held weakly so this record does not keep a finished activity alive; getActivity then yields
   * null.
   */
  public WeakReference<Activity> activityRef;
  /**
   * Values 1 to 5 select the flags I, O, R, F0 and B0 in toPathString; any other value gives N.
   */
  public int pageType;
  public String className;
  public int index;
  /**
   * 页面自定义名
   */
  public String pageCode;
  /**
   * True when the activity's autoAddLegoPageCode returns false; PageManager.addPage discards such
   * items.
   */
  public boolean skipped;

  public PageItemVo(Activity activity, int pageType, int index) {

    this.activityRef = new WeakReference<>(activity);
    this.pageType = pageType;
    this.className = activity.getClass().getName();
    this.index = index;

    if (activity instanceof IPageCode) {
      final IPageCode pageCode = (IPageCode) activity;
      this.pageCode = pageCode.getPageNameCode().first.toString();
      this.skipped = !pageCode.autoAddLegoPageCode();
    }
  }

  public final String buildPageKey(String flagCode, String className) {
    // When a Robust patch is installed for this method id, its result replaces the body below;
    // every method in this class opens with the same guard.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{flagCode, className}, this, changeQuickRedirect, false,
            9802, new Class[]{String.class, String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Page types 4 and 5 pass null here, so their key carries only the prefix, the index and the
    // flag, built by StringHelper.
    if (className == null) {
      return StringHelper.appendIntString(StringHelper.newBuilderWith("S"), index, flagCode);
    }

    // A code looked up from the static table is stored back into pageCode, so later calls reuse
    // it; a null result leaves it null and the lookup repeats.
    if (TextUtils.isEmpty(this.pageCode)) {
      this.pageCode = PageNameCode.getPageCode(className);
    }
    // For example, index 3, flag "I" and code "home" give "S3Ihome", while a missing code with
    // class com.x.Main gives "S3Icom.x.Main".
    if (this.pageCode != null) {
      return StringHelper.newBuilderWith("S")
              .append(index).append(flagCode).append(this.pageCode)
              .toString();
    }
    return StringHelper.newBuilderWith("S")
            .append(index).append(flagCode).append(className)
            .toString();
  }

  public Activity getActivity() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9800,
            new Class[0], Activity.class);
    if (result.isSupported) {
      return (Activity) result.result;
    }
    if (activityRef == null) {
      return null;
    }
    return activityRef.get();
  }

  public String toPathString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9801,
            new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // The constructor always sets className, so this applies only if the public field is later set
    // to null.
    if (className == null) {
      return "";
    }

    switch (pageType) {
      case 1:
        return buildPageKey("I", className);
      case 2:
        return buildPageKey("O", className);
      case 3:
        return buildPageKey("R", className);
      case 4:
        return buildPageKey("F0", null);
      case 5:
        return buildPageKey("B0", null);
    }

    return buildPageKey("N", className);
  }

}
