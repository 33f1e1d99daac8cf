package com.ralsavex.base.share.framework.vo;

import androidx.annotation.Keep;

/**
 * The mini program part of share parameters; it travels with ShareParamVo.
 */
@Keep
public class MiniAppShareVo {
}
