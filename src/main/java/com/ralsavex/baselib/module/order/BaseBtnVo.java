package com.ralsavex.baselib.module.order;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 订单按钮的基类；只作为订单数据的一部分被整体保存与传递。
 */
@Keep
public class BaseBtnVo implements Serializable {
}
