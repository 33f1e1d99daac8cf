/*
 * Holds only the patch hook field and a ShakeEventListener interface that declares no methods.
 */
package com.ralsavex.uilib.zzcommand;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 摇一摇处理类
 *
 */
public class ShakeController {
   public static ChangeQuickRedirect changeQuickRedirect;

   /**
     * 晃动事件监听
     */
    public interface ShakeEventListener {
    }
}
