package com.ralsavex.util.interf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记方法在使用过程中需要判定是否为主线程
 */
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RunWorkThread {
    /**
     * @return 表明是主线程与否
     */
    boolean isMainThread() default false;
}
