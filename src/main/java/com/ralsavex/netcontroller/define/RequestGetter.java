/*
 * Builds request definer objects from a class token and hands each one the form entity through
 * setEntity. When definerImpls has no entry for the class, the class itself is instantiated and
 * cast to IRequestDefinerImpl. Otherwise the registered implementation class is instantiated. The
 * map is shared static state, so it must be filled before createDefiner is called.
 */
package com.ralsavex.netcontroller.define;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.netcontroller.entity.FormRequestEntity;
import com.ralsavex.netcontroller.interfaces.IRequestDefiner;
import com.ralsavex.netcontroller.interfaces.IRequestDefinerImpl;

import java.util.HashMap;

/**
 * 获取具体类型的Request实现
 */
public class RequestGetter {
    /**
     * Robust hotfix hook: when a patch is loaded, PatchProxy can answer a call instead of the body
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps a definer type to its implementation class, matched by exact Class key, in an
     * unsynchronized HashMap.
     */
    public static HashMap<Class<? extends IRequestDefiner>, Class<? extends IRequestDefinerImpl>> definerImpls
            = new HashMap<>();

    /**
     * 构造实例
     * 创建T类型的实例
     */
    public static <T extends IRequestDefiner> T createDefiner(Class<T> definerClass, FormRequestEntity formEntity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{definerClass, formEntity}, null, changeQuickRedirect, true, 9698, new Class[]{Class.class, FormRequestEntity.class}, IRequestDefiner.class);
        // A patch that handles this call supplies the result, and none of the reflection below
        // runs.
        if (patchProxyResult.isSupported) {
            return (T)patchProxyResult.result;
        }
        // Without a mapping, definerClass needs a no-arg constructor and must implement
        // IRequestDefinerImpl; a failed cast throws ClassCastException, which is not caught here.
        if (null == definerImpls.get(definerClass)) {
            try {
                return (T)((IRequestDefinerImpl)definerClass.newInstance()).setEntity(formEntity);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // The map is read again because a caught instantiation failure above falls through to this
        // point.
        if (null != definerImpls.get(definerClass)) {
            try {
                return (T)definerImpls.get(definerClass).newInstance().setEntity(formEntity);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Reached only when no instance could be made; the message ends with the requested class
        // name.
        throw new IllegalStateException(StringHelper.newBuilderWith("\u6ca1\u6709\u627e\u5230\u89e3\u53e3\u7684\u5b9e\u73b0\u7c7b\uff0c\u662f\u5426\u6dfb\u52a0\u4e86\u6ce8\u89e3?").append(definerClass.getName()).toString());
    }
}
