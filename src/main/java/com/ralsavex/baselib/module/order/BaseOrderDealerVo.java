/*
 * Holds one order's data for order actions: ids, category, status, the buyer role, prices and
 * money amounts, freight, packing, shipping, review and arbitration flags, and the logistics
 * company. Nearly every member is a plain accessor. A few derive values: they parse the freight
 * and refund strings into ints with 0 as the fallback, render the int price as text, and count a
 * positive packAmount as packed. getPrice, getFreightByInt and getRefundMoneyByInt first offer the
 * call to the Robust patch hook, and @Keep keeps the class through code shrinking.
 */
package com.ralsavex.baselib.module.order;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 订单操作数据, 用于订单相关业务操作提供数据依赖。
 *
 */
@Keep
public class BaseOrderDealerVo {
    /**
     * Patch hook shared by all instances; when a patch handles a call, the getter returns the
     * patch's value and skips its own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String orderCategory;
    private String orderId;
    private String sellerId;
    private String buyerId;
    private String cateId;
    private String payId;
    private int status;
    private long infoId;
    /**
     * Stored as an int; getPrice turns it into text and getPriceByInt returns it unchanged.
     */
    private int price;
    //点是否购买方
    private boolean isBuyer;
    //点是否有商品配图
    private String infoPics;
    //点订单金额
    private long orderMoney;
    private String freight;
    private String metric;
    /**
     * Amounts arrive as strings, each paired with an _f variant; of these, only refund is parsed
     * to a number here.
     */
    private String actualPayMoney_f;
    private String actualPayMoney;
    private String achieveMoney_f;
    private String achieveMoney;
    private String refund_f;
    private String refund;
    private boolean hasPack;
    /**
     * Read together with hasPack by isHasPack, so either one alone can mark the order as packed.
     */
    private int packAmount;
    private boolean hasSend;
    // 点已评价，点还未评价
    private boolean hasEveluation;
    private boolean containReturnFunc;
    // arb表示仲裁
    private boolean arbByBuyer;
    private boolean arbBySeller;
    /**
     * The arbBy fields are read and set through methods spelled isArbiBy and setArbiBy, so a
     * search for one spelling misses the other.
     */
    private boolean arbByAll;

    // 物流公司
    private String logisticsCompany;


    public String getAchieveMoney() {
        return achieveMoney;
    }

    public String getAchieveMoney_f() {
        return achieveMoney_f;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getActualPayMoney() {
        return actualPayMoney;
    }

    public String getActualPayMoney_f() {
        return actualPayMoney_f;
    }

    /**
     * Declared after its accessors getAddressId and setAddressId, which read and write only this
     * field.
     */
    private String addressId;

    //点是否仲裁方
    public boolean isArbiByAll() {
        return arbByAll;
    }

    public boolean isArbiByBuyer() {
        return arbByBuyer;
    }

    public boolean isArbiBySeller() {
        return arbBySeller;
    }

    public boolean isContainReturnFunc() {
        return containReturnFunc;
    }

    public void setArbiByAll(boolean arbByAll) {
        this.arbByAll = arbByAll;
    }

    public void setArbiByBuyer(boolean arbByBuyer) {
        this.arbByBuyer = arbByBuyer;
    }

    public void setArbiBySeller(boolean arbBySeller) {
        this.arbBySeller = arbBySeller;
    }

    public void setContainReturnFunc(boolean containReturnFunc) {
        this.containReturnFunc = containReturnFunc;
    }

    public boolean hasEveluation() {
        return hasEveluation;
    }

    public void setHasEveluation(boolean hasEveluation) {
        this.hasEveluation = hasEveluation;
    }

    public boolean isHasPack() {
        // Example: hasPack false with packAmount 2 gives true, and hasPack false with packAmount 0
        // gives false; getPackAmount still returns the raw count.
        return hasPack || packAmount > 0;
    }

    public boolean isHasSend() {
        return hasSend;
    }

    public void setHasPack(boolean hasPack) {
        this.hasPack = hasPack;
    }

    public int getPackAmount() {
        return packAmount;
    }

    public void setPackAmount(int packAmount) {
        this.packAmount = packAmount;
    }

    public void setHasSend(boolean hasSend) {
        this.hasSend = hasSend;
    }

    //点退款金额
    public void setRefundMoney(String refundMoney) {
        // The refund setters and getters use the name refundMoney, while the fields are refund and
        // refund_f.
        this.refund = refundMoney;
    }

    public void setAchieveMoney(String achieveMoney) {
        this.achieveMoney = achieveMoney;
    }

    public void setAchieveMoney_f(String achieveMoney_f) {
        this.achieveMoney_f = achieveMoney_f;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setActualPayMoney(String actualPayMoney) {
        this.actualPayMoney = actualPayMoney;
    }

    public void setActualPayMoney_f(String actualPayMoney_f) {
        this.actualPayMoney_f = actualPayMoney_f;
    }

    public void setRefundMoney_f(String refundMoney_f) {
        this.refund_f = refundMoney_f;
    }

    public String getRefundMoney() {
        return refund;
    }

    public String getRefundMoney_f() {
        return refund_f;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }


    public String getMetric() {
        return metric;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public String getFreight() {
        return freight;
    }


    /**
     * Converts the freight string to an int for numeric use.
     */
    public int getFreightByInt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2483, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            // Integer.parseInt throws for null, empty, decimal or out-of-range text, and the catch
            // turns every such case into 0. Example: "8" gives 8, "8.5" gives 0, and null gives 0.
            return Integer.parseInt(freight);
        } catch (Exception e) {
            return 0;
        }
    }


    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2481, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Never null: price 1999 gives "1999", and an unset price gives "0".
        return String.valueOf(price);
    }

    public int getPriceByInt() {
        // Same value as getPrice, but as an int and without consulting the patch hook.
        return price;
    }

    public int getRefundMoneyByInt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2482, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            // Same fallback as getFreightByInt: refund "300" gives 300, while an unset refund
            // (null) or "3.00" gives 0.
            return Integer.parseInt(refund);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    public boolean isBuyer() {
        return isBuyer;
    }

    public void setBuyer(boolean isBuyer) {
        this.isBuyer = isBuyer;
    }

    public String getInfoPics() {
        return infoPics;
    }

    public void setInfoPics(String infoPics) {
        this.infoPics = infoPics;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

}
