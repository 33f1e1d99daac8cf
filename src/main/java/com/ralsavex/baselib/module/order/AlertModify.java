package com.ralsavex.baselib.module.order;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 订单按钮的修改提示；只作为订单数据的一部分被整体保存与传递。
 */
@Keep
public class AlertModify implements Serializable {
}
