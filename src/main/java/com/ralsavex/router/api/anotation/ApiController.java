package com.ralsavex.router.api.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标记可被调用的action所在的Controller
 * <p>
 * 需要在 {@link ConstantModule} 或 {@link ConstantController} 类中增加对应的 module 及 controller 常量<br>
 * controller不允许私有
 */
@Inherited
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
public @interface ApiController {
    /**
     * 所在模块的常量，值需要在 {@link ConstantModule} 中定义
     * <p>
     * 无默认值，需要强制设定值
     */
    String module();

    /**
     * 控制器的常量，值需要在 {@link ConstantController} 中定义
     * <p>
     * 无默认值，需要强制设定值
     */
    String controller();
}
