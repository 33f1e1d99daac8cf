/*
 * Class-level route declaration in which tradeLine and pageType are required and action defaults
 * to "jump".
 */
package com.ralsavex.zzrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面路由：zztong://{action}/{tradeLine}/{pageType}，对应RouteConfig中addRouteLine登记的页面
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String tradeLine();

    String pageType();

    String action() default "jump";
}
