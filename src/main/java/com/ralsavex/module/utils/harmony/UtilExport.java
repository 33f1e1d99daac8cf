/*
 * Exposes one shared HarmonyUtil, a HarmonyUtilImpl created when this interface is first
 * initialized.
 */
package com.ralsavex.module.utils.harmony;

import com.ralsavex.module.utils.harmony.impl.HarmonyUtilImpl;
import com.ralsavex.module.utils.harmony.interf.HarmonyUtil;

public interface UtilExport {
    HarmonyUtil HARMONY_OS = new HarmonyUtilImpl();
}
