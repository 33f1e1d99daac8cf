/*
 * Subtype of the Lottie settings that adds nothing beyond a patch hook.
 */
package com.ralsavex.uilib.zzplaceholder;

import com.meituan.robust.ChangeQuickRedirect;

public class NetAndBtnLottiePlaceHolderVo extends LottiePlaceHolderVo {
    public static ChangeQuickRedirect changeQuickRedirect;
}
