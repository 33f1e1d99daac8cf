package com.ralsavex.baselib.interfaces.order;

import android.view.View;

/**
 * 按钮点击监听器的基类
 *
 */
public interface BaseBtnDealer extends View.OnClickListener {
}
