package com.ralsavex.router.api.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义controller的常量类，需要修饰为public，且内部仅定义常量
 * <p>
 * 只在编译期使用，运行时不包含该注解
 * <p>
 * 编译时，需要提供一个入参，值为定义 Controller 常量的类（需要`.`分隔的绝对路径）
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
@Deprecated
public @interface ConstantController {
}
