/*
 * Holds the texts and settings for an order prompt dialog: title, content, confirm and cancel
 * labels, per-content styles, a pay alert id, an alert type, a countdown and a statistic type. Two
 * members derive values: getBtns orders the button labels and isCancelCloseCurrPage checks the
 * alert type, and each offers the call to the Robust patch hook first. Some accessors use names
 * that differ from their fields.
 */
package com.ralsavex.baselib.module.order;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 订单提示对话框相关数据，用于模型展示。
 *
 */
@Keep
public class OrderDialogVo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 对话框的标题
     */
    private String title;
    /**
     * 对话框内容
     */
    private String content;
    /**
     * 确定按钮文案
     */
    private String sure;
    /**
     * 取消按钮文案
     */
    private String cancel;
    /**
     * 不同类型内容对应的样式
     */
    private ContentStyleVo[] styleArr;
    /**
     * pay提示信息的id
     */
    private String payAlertId;
    /**
     * 弹框的类型，backToLastView 表示返回上一页
     */
    private String alertTypeId;

    /**
     * Public and also exposed through getCountDown and setCountDown, so it can be read or written
     * either way.
     */
    public String countDown;

    /**
     * 统计类型
     */
    private String statisticType;

    public String getStatisticType() {
        return statisticType;
    }

    public void setStatisticType(String statisticType) {
        this.statisticType = statisticType;
    }

    /**
     * Reads alertTypeId; setAlertType writes the same field.
     */
    public String getAlertType() {
        return alertTypeId;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setAlertType(String type) {
        this.alertTypeId = type;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getContent() {
        return content;
    }

    /**
     * Backed by payAlertId, not a separate id field.
     */
    public String getId() {
        return payAlertId;
    }

    public void setId(String id) {
        this.payAlertId = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getCancel() {
        return cancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSure() {
        return sure;
    }

    public ContentStyleVo[] getContentStyleVo() {
        return styleArr;
    }

    public void setSure(String sure) {
        this.sure = sure;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setContentStyleVo(ContentStyleVo[] styleArr) {
        this.styleArr = styleArr;
    }

    public String[] getBtns() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2489, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Cancel comes first at index 0 and sure at index 1; either entry is null when that label
        // was never set.
        return new String[]{getCancel(), getSure()};
    }

    public boolean isCancelCloseCurrPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2488, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Calling equals on the literal keeps a null alert type from throwing, and that case
        // returns false. Example: alertTypeId "backToLastView" gives true.
        return "backToLastView".equals(getAlertType());
    }
}
