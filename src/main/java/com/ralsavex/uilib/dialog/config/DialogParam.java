/*
 * Generic holder for what a dialog shows: typed custom data, a tag, plain or Spanned title and
 * content, button texts, an image URL and a lazily created Bundle of extra strings. setData
 * returns this so calls can be chained.
 */
package com.ralsavex.uilib.dialog.config;

import android.os.Bundle;
import android.text.Spanned;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Dialog的参数
 */
public class DialogParam<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 自定义参数数据
     */
    public T data;
    /**
     * Dialog的标记
     */
    public String tag;

    /**
     * 标题
     */
    public String title;

    /**
     * 标题
     */
    public Spanned titleSpanned;

    /**
     * 内容
     */
    public String content;

    /**
     * 内容
     */
    public Spanned contentSpanned;

    /**
     * 按钮的字符串数组
     */
    public String[] buttonTexts;

    /**
     * 图片地址
     */
    public String imageUrl;

    /**
     * 一些额外的参数
     */
    public Bundle extras;

    public T getData() {
        return data;
    }

    public DialogParam<T> setData(T data) {
        this.data = data;
        return this;
    }

    /**
     * 增加Sring类型额外参数
     *
     * @param key key
     * @param value value
     */
    public DialogParam putExtraString(String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 10999, new Class[]{String.class, String.class}, DialogParam.class);
        if (result.isSupported) {
            return (DialogParam) result.result;
        }
        // extras stays null until the first putExtraString, so a param that never stores extras
        // carries no Bundle.
        if (extras == null) {
            extras = new Bundle();
        }
        // An existing value under the same key is replaced.
        extras.putString(key, value);
        return this;
    }

    /**
     * 获得额外String参数
     *
     * @param key key
     * @return 存入的参数
     */
    public String getExtraString(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 11000, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Bundle extras = this.extras;
        // Returns an empty string only when no extra was ever stored. Once the Bundle exists, an
        // absent key yields Bundle.getString's null, so a missing key can come back as either
        // value.
        return extras == null ? "" : extras.getString(key);
    }
}
