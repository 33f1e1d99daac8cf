/*
 * Subclasses AbsLabInfoUtil without adding members; its static block runs once at class load.
 */
package com.ralsavex.uilib.labinfo;

import android.util.LruCache;

import com.dortefen.ralsavex.greendao.AbsLabInfoUtil;

import java.lang.ref.WeakReference;

public class ZZLabInfoUtil extends AbsLabInfoUtil {

    static {
        // 创建的对象未被使用
        new LruCache<>(15);
        new WeakReference<>(null);
    }
}
