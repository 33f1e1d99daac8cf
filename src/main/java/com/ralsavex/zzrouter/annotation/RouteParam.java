/*
 * Runtime annotation that marks injectable classes and the fields that receive route values.
 */
package com.ralsavex.zzrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在类上表示该类接收路由参数注入，标在属性上表示从Bundle中按name（为空时取属性名）取值赋给该属性。
 * checkSuper为true时同包的父类（也需标注）中的属性一并注入。
 */
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RouteParam {
    String name() default "";

    boolean checkSuper() default false;
}
