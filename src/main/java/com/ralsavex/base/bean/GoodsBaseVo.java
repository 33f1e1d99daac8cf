/*
 * Holds a goods item's id, title, description, prices as ints and strings, status and image URLs,
 * and moves it between components through Parcel. Most accessors are plain field reads and writes.
 * getGoodsImageUrl and getGoodsImageUrlList instead fall back on each other's data, and the list
 * getter creates or fills the stored list on first read. A copy constructor builds an instance
 * from any IGoodsBaseVo, and writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.ralsavex.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 商品基础信息，实现{@link IGoodsBaseVo}，可序列化。
 */
@Keep
public class GoodsBaseVo extends Observable implements IGoodsBaseVo, Parcelable {

    /**
     * 商品状态：正常
     */
    public static final int STATUS_NORMAL = 1;

    /**
     * 商品状态：已下单
     */
    public static final int STATUS_DEALING = 2;
    /**
     * 商品状态：已交易成功
     */
    public static final int STATUS_DEAL_COMPLETE = 3;
    /**
     * 删除状态码（已售出）
     */
    public static final int STATUS_DELETE_FOR_SOLD = 4;
    /**
     * 删除状态码（操作删除）
     */
    public static final int STATUS_DELETE_FOR_NOT_SELL = 5;
    /**
     * 删除状态码（系统删除）
     */
    public static final int STATUS_SYSTEM_DELETE = 6;
    /**
     * 删除状态码（过期预删除）
     */
    public static final int STATUS_OUT_OF_DATE = 7;
    /**
     * 商品状态：用户彻底删除
     */
    public static final int STATUS_USER_FULLY_DELETE = 8;
    /**
     * 商品状态：被系统判定违规,可重新发布
     */
    public static final int STATUS_ILLEGAL_CAN_REPUBLIC = 9;
    /**
     * 商品状态：被系统判定违规,不可重新发布
     */
    public static final int STATUS_ILLEGAL_CANNOT_REPUBLIC = 10;

    /**
     * Static hook passed to PatchProxy.proxy by the methods that consult it; one value serves all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String goodsTitle;
    public String metric;
    private long goodsId;
    private String goodsDesc;
    /**
     * Prices are kept twice, as an int and as a string with the _f suffix. Nothing here derives
     * one from the other, so each must be set on its own.
     */
    private int goodsPrice;
    private String goodsPrice_f;
    private String goodsImageUrl;
    private List<String> goodsImageUrlList;
    private int goodsOriginalPrice;
    private String goodsOriginalPrice_f;
    /**
     * The STATUS_ constants cover 1 to 10; a default-constructed object starts at 0, which matches
     * none of them.
     */
    private int goodsStatus;

    /**
     * Only the int fields are set here, to 0; every string and the image list start as null.
     */
    public GoodsBaseVo() {
        this.goodsPrice = 0;
        this.goodsOriginalPrice = 0;
        this.goodsStatus = 0;
    }

    @Override
    public String getGoodsDesc() {
        return this.goodsDesc;
    }

    @Override
    public long getGoodsId() {
        return goodsId;
    }

    @Override
    public String getGoodsImageUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 325, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A non-empty single URL wins. Otherwise the first list entry is used, or "" when the list
        // is null or empty. For example, a null goodsImageUrl with the list ["a","b"] gives "a".
        if (UtilGetter.getStringUtil().isNullOrEmpty(this.goodsImageUrl, false)) {
            if (goodsImageUrlList == null || goodsImageUrlList.size() == 0) {
                return "";
            }
            return goodsImageUrlList.get(0);
        }
        return this.goodsImageUrl;
    }

    @Override
    public List<String> getGoodsImageUrlList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 326, new Class[]{}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Unlike getGoodsImageUrl, this getter changes state. A null list is replaced by a new one
        // holding the single URL, or "" when that URL is null or empty, so a call not taken by
        // PatchProxy never returns an empty list.
        if (goodsImageUrlList == null) {
            goodsImageUrlList = new ArrayList<>();
            if (UtilGetter.getStringUtil().isNullOrEmpty(this.goodsImageUrl, false)) {
                goodsImageUrlList.add("");
            } else {
                goodsImageUrlList.add(this.goodsImageUrl);
            }
        } else if (goodsImageUrlList.size() == 0) {
            // An empty list gets goodsImageUrl appended as it is, so here a null URL becomes a
            // null entry rather than "". The list changed is the one given to
            // setGoodsImageUrlList, since the setter keeps that reference.
            goodsImageUrlList.add(this.goodsImageUrl);
        }
        return goodsImageUrlList;
    }

    @Override
    public int getGoodsOriginalPrice() {
        return goodsOriginalPrice;
    }

    @Override
    public String getGoodsOriginalPrice_f() {
        return goodsOriginalPrice_f;
    }

    @Override
    public int getGoodsPrice() {
        return goodsPrice;
    }

    @Override
    public String getGoodsPrice_f() {
        return goodsPrice_f;
    }

    @Override
    public int getGoodsStatus() {
        return this.goodsStatus;
    }

    @Override
    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getMetric() {
        return metric;
    }

    public boolean hasSold() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 324, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Any status other than 1 counts as sold, including the default 0 and every deletion or
        // violation status. For example, status 5 gives true here and false from isNormalStatus.
        return getGoodsStatus() != 1;
    }

    public boolean isNormalStatus() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 327, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // This is the exact complement of hasSold whenever neither call is taken by PatchProxy.
        return getGoodsStatus() == 1;
    }

    @Override
    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    @Override
    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    @Override
    public void setGoodsImageUrlList(List<String> goodsImageUrls) {
        // Stores the caller's reference, not a copy, so later changes made on either side are
        // shared.
        this.goodsImageUrlList = goodsImageUrls;
    }

    @Override
    public void setGoodsOriginalPrice(int goodsOriginalPrice) {
        this.goodsOriginalPrice = goodsOriginalPrice;
    }

    @Override
    public void setGoodsOriginalPrice_f(String goodsOriginalPrice_f) {
        this.goodsOriginalPrice_f = goodsOriginalPrice_f;
    }

    @Override
    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    @Override
    public void setGoodsPrice_f(String goodsPrice_f) {
        this.goodsPrice_f = goodsPrice_f;
    }

    @Override
    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    @Override
    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    /**
     * A null source leaves every field at its Java default, including goodsStatus 0. metric is
     * never copied, so the new object's metric stays null.
     */
    public GoodsBaseVo(IGoodsBaseVo iGoodsBaseVo) {
        if (iGoodsBaseVo != null) {
            this.goodsId = iGoodsBaseVo.getGoodsId();
            // Values are read through the source's getters, so a GoodsBaseVo source applies its
            // fallbacks. An empty URL can come back as the first list entry, and the source's list
            // may be created or extended there and then shared by reference with this object.
            this.goodsImageUrl = iGoodsBaseVo.getGoodsImageUrl();
            this.goodsImageUrlList = iGoodsBaseVo.getGoodsImageUrlList();
            this.goodsTitle = iGoodsBaseVo.getGoodsTitle();
            this.goodsDesc = iGoodsBaseVo.getGoodsDesc();
            this.goodsPrice = iGoodsBaseVo.getGoodsPrice();
            this.goodsPrice_f = iGoodsBaseVo.getGoodsPrice_f();
            this.goodsOriginalPrice = iGoodsBaseVo.getGoodsOriginalPrice();
            this.goodsOriginalPrice_f = iGoodsBaseVo.getGoodsOriginalPrice_f();
            this.goodsStatus = iGoodsBaseVo.getGoodsStatus();
        }
    }

    /**
     * 序列化实现
     */
    public GoodsBaseVo(Parcel in) {
        // Reads must follow writeToParcel's order exactly: id, image URL, URL list, title,
        // description, price, price string, original price, original price string, status, metric.
        // Changing one side shifts every later field on the other.
        goodsId = in.readLong();
        goodsImageUrl = in.readString();
        goodsImageUrlList = in.createStringArrayList();
        goodsTitle = in.readString();
        goodsDesc = in.readString();
        goodsPrice = in.readInt();
        goodsPrice_f = in.readString();
        goodsOriginalPrice = in.readInt();
        goodsOriginalPrice_f = in.readString();
        goodsStatus = in.readInt();
        metric = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 323, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeLong(goodsId);
        dest.writeString(goodsImageUrl);
        dest.writeStringList(goodsImageUrlList);
        dest.writeString(goodsTitle);
        dest.writeString(goodsDesc);
        dest.writeInt(goodsPrice);
        dest.writeString(goodsPrice_f);
        dest.writeInt(goodsOriginalPrice);
        dest.writeString(goodsOriginalPrice_f);
        dest.writeInt(goodsStatus);
        dest.writeString(metric);
    }

    /**
     * Android's Parcelable machinery uses this static CREATOR to rebuild instances.
     * createFromParcel uses the Parcel constructor unless PatchProxy supplies an object.
     */
    public static final Creator<GoodsBaseVo> CREATOR = new Creator<GoodsBaseVo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GoodsBaseVo createFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 328, new Class[]{Parcel.class}, GoodsBaseVo.class);
            if (proxyResult.isSupported) {
                return (GoodsBaseVo) proxyResult.result;
            }
            return new GoodsBaseVo(in);
        }

        @Override
        public GoodsBaseVo[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new GoodsBaseVo[size];
        }
    };


}
