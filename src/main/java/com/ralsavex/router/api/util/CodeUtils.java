/*
 * Holds a single Gson instance in a public static field for shared use.
 */
package com.ralsavex.router.api.util;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;

public class CodeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 存放gson解析json的对象
     */
    public static Gson gson = new Gson();

}
