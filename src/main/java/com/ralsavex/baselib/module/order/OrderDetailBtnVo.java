/*
 * Models an order button that may hold child buttons of the same type in operationInfos, forming a
 * tree, plus an OrderBtnArg with the data its tap needs. Highlight and payment questions are
 * answered by delegating to that argument, with null-safe defaults when it is absent.
 */
package com.ralsavex.baselib.module.order;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 包括二级 operationInfos 的摁钮，用于存储二级摁钮及二级摁钮依赖数据。
 *
 */
@Keep
public class OrderDetailBtnVo extends BaseBtnVo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 依赖的参数集合
     */
    private OrderBtnArg arg;


    /**
     * 二级按钮
     */
    private ArrayList<OrderDetailBtnVo> operationInfos;

    /**
     * 二级按钮
     *
     * @return 二级按钮列表
     */
    public ArrayList<OrderDetailBtnVo> getAvailableBtnVos() {
        // Returns the stored list itself, so changes the caller makes show up in this object; null
        // when none was set.
        return operationInfos;
    }


    public void setAvailableBtnVos(ArrayList<OrderDetailBtnVo> btnVos) {
        this.operationInfos = btnVos;
    }

    public OrderBtnArg getArg() {
        return arg;
    }

    public void setArg(OrderBtnArg arg) {
        this.arg = arg;
    }

    public boolean needRedHight() {
        // True only when arg is present and highLightType is RED_HIGHT (1).
        return arg != null && arg.highLightType == OrderBtnArg.RED_HIGHT;
    }

    public String getPayType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2487, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Two null checks in a row: no arg gives "", and an arg without payInfo also gives "".
        return arg == null ? "" : arg.getPayType();
    }

    public boolean isMPay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2486, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return arg != null && arg.isMPay();
    }

}
