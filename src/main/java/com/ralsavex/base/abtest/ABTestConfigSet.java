/*
 * Shared insertion-ordered map of ABTestItem by key; ABTestManager looks entries up with the key
 * lower-cased.
 */
package com.ralsavex.base.abtest;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.LinkedHashMap;

public final class ABTestConfigSet {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static LinkedHashMap<String, ABTestItem> items = new LinkedHashMap<>();

}
