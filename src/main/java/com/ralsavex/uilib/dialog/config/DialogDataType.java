/*
 * Annotation kept at runtime on types, carrying one required name, so the value can be read by
 * reflection while the program runs.
 */
package com.ralsavex.uilib.dialog.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注弹窗模块对应的弹窗类型，与DialogConfig中注册的类型名一致
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DialogDataType {
    String name();
}
