/*
 * Runtime-retained class annotation describing how a debug tool is listed: its name, group, order
 * within the group and presentation type.
 */
package com.ralsavex.zzkit.core.annotation;

import com.ralsavex.zzkit.core.kit.BaseGroup;
import com.ralsavex.zzkit.core.kit.GroupRoot;
import com.ralsavex.zzkit.core.kit.KitType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注调试工具：名称、所在分组、组内排序与展示类型。被标注的类注册在 ClassCenter 的 WelsaTix 分组下
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WelsaTix {

    String name() default "";

    /**
     * Defaults to the root group, so a tool without an explicit group is listed at the top level.
     */
    Class<? extends BaseGroup> group() default GroupRoot.class;

    int sortNum() default 0;

    /**
     * TEXT is the presentation type used when none is given.
     */
    KitType type() default KitType.TEXT;
}
