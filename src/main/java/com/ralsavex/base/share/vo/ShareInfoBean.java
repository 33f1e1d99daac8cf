/*
 * Mutable bean of five display strings for a shared item: current, original and reduced price
 * descriptions, an onlooker description and a title, each with a plain getter and setter. No
 * setter checks its input, so any field may be null or empty.
 */
package com.ralsavex.base.share.vo;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

public class ShareInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Keep
    private String nowPriceDesc;
    @Keep
    private String onlookerDesc;
    @Keep
    private String oriPriceDesc;
    @Keep
    private String reducePriceDesc;
    @Keep
    private String showTitle;

    public String getNowPriceDesc() {
        return nowPriceDesc;
    }

    public String getOnlookerDesc() {
        return onlookerDesc;
    }

    public String getOriPriceDesc() {
        return oriPriceDesc;
    }

    public String getReducePriceDesc() {
        return reducePriceDesc;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setNowPriceDesc(String nowPriceDesc) {
        this.nowPriceDesc = nowPriceDesc;
    }

    public void setOnlookerDesc(String onlookerDesc) {
        this.onlookerDesc = onlookerDesc;
    }

    public void setOriPriceDesc(String oriPriceDesc) {
        this.oriPriceDesc = oriPriceDesc;
    }

    public void setReducePriceDesc(String reducePriceDesc) {
        this.reducePriceDesc = reducePriceDesc;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }
}
