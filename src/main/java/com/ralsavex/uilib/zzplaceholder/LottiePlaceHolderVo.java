/*
 * Placeholder settings that add to the inherited defaults a Lottie asset path, which is played in
 * the loading state.
 */
package com.ralsavex.uilib.zzplaceholder;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 在默认配置上加一个加载动画
 */
public class LottiePlaceHolderVo extends DefaultPlaceHolderVo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String animationPath = "lottie/zz_loading.json";

    public LottiePlaceHolderVo() {

    }
}
