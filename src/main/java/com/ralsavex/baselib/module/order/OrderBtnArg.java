/*
 * Carries the extra data attached to an order button that decides what a tap leads to: dialogs to
 * show, a sub-operation, the payment choice, refund type, address sheet, contact details, send
 * type and a top notice. Plain getters and setters hold this state. The payment getters derive
 * their answers from payInfo, and each offers the call to the Robust patch hook first. It is
 * Serializable, so it serializes together with an OrderDetailBtnVo that holds it.
 */
package com.ralsavex.baselib.module.order;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 按钮的其他信息,决定点击之后的流程
 *
 */
@Keep
public class OrderBtnArg implements Serializable {
    /**
     * Patch hook consulted by getPayType and isMPay before they run their own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compared with RED_HIGHT by OrderDetailBtnVo.needRedHight; the int default 0 equals NO_HIGHT,
     * so an unset value means no highlight.
     */
    public int highLightType;

    public static final int NO_HIGHT = 0x0000;
    public static final int RED_HIGHT = 0x0001;

    /**
     * 显示对话框
     */
    private OrderDialogVo alertInfo;

    private OrderDialogVo alertInfo1;

    /**
     * 操作组合
     */
    private String subOperation;

    /**
     * 选择支付方式
     */
    private PayTypeVo payInfo;

    /**
     * 退款类型
     */
    private int refundType;

    /**
     * 地址单信息
     */
    private SheetInfoVo sheetInfo;

    /**
     * 用户 id
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    private AlertModify alertModify;

    public AlertModify getAlertModify() {
        return alertModify;
    }

    public void setAlertModify(AlertModify alertModify) {
        this.alertModify = alertModify;
    }

    private String name;

    private String otherId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public SheetInfoVo getSheetInfo() {
        return sheetInfo;
    }

    public void setSheetInfo(SheetInfoVo sheetInfo) {
        this.sheetInfo = sheetInfo;
    }

    /**
     * 支付方式
     */
    private String payType;

    public String getPayType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2484, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null payInfo yields "" rather than null; otherwise the answer comes from
        // payInfo.getPayType.
        return payInfo == null ? "" : payInfo.getPayType();
    }

    public boolean isMPay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2485, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False whenever payInfo is null; otherwise payInfo.isMPay decides.
        return payInfo != null && payInfo.isMPay();
    }

    public OrderDialogVo getAlertInfo() {
        return alertInfo;
    }

    public void setAlertInfo(OrderDialogVo alertInfo) {
        this.alertInfo = alertInfo;
    }

    public OrderDialogVo getAlertInfo1() {
        return alertInfo1;
    }

    public void setAlertInfo1(OrderDialogVo alertInfo1) {
        this.alertInfo1 = alertInfo1;
    }

    public PayTypeVo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayTypeVo payInfo) {
        this.payInfo = payInfo;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public String getSubOperation() {
        return subOperation;
    }

    /**
     * 设置操作组合
     *
     * @param subOperation 操作组合
     */
    public void setSubOperation(String subOperation) {
        this.subOperation = subOperation;
    }

    private String headPic;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /**
     * 电话号码
     */
    private String tel;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Defaults to 1 rather than 0, so an object built without a send type still reports 1.
     */
    private int sendType = 1;

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    private String topNotice;

    public String getTopNotice() {
        return topNotice;
    }

    public void setTopNotice(String topNotice) {
        this.topNotice = topNotice;
    }
}
