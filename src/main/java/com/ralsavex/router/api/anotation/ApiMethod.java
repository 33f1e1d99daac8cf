package com.ralsavex.router.api.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标记可被调用的action所在对应的方法
 * <p>
 * 需要在 {@link ApiController} 标记类<br>
 * 只支持 public 方法
 * <p>
 * 允许存在多个同样 action 的 method 方法，但仅有一个做为调用目标（参看下面的规则），其余方法会在编译期间抛出异常，
 * 依据下面规则：
 * <ol>
 * <li>在所有子类中找到的方法为调用方法</li>
 * <li>如果子类没有，且父类有相同action的方法，则父类的方法失效</li>
 * </ol>
 * 举例：
 * <pre><code>
 *  public class Animal {
 *      {@literal @}ApiMethod(action = "1", workThread = false)
 *      public void say1() {
 *          System.out.println("say1 -> animal");
 *      }
 *
 *      {@literal @}ApiMethod(action = "2", workThread = true)
 *      public void say2() {
 *          System.out.println("say2 -> animal");
 *      }
 *  }
 * </code></pre>
 * <code>
 * 如果有如下继承 Animal 的 Cat 类：
 * </code>
 * <pre><code>
 *  public class Cat extends Animal {
 *      {@literal @}ApiMethod(action = "1", workThread = false)
 *      public void _say1() {
 *          System.out.println("say1 -> cat");
 *      }
 *
 *      {@literal @}ApiMethod(action = "3", workThread = false)
 *      public void say3() {
 *          System.out.println("say3 -> cat");
 *      }
 *  }
 * </code></pre>
 * <code>
 * 种情况下，调用 action 为 1 的方法，则还是调用 Animal#say1 方法，区别在 workThread 不同执行的线程不同<br>
 * action 为 2 的方法，则还是调用 Animal#say2 方法<br>
 * action 为 3 的方法，则调用 Cat#say3 方法<br>
 * <code>
 * <p>
 * 注意<br>
 * 如果同一 ApiController 是 ApiModule 的内部类，则需要在内部类上增加注解，并且无参构造不能私有
 */
@Inherited
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
public @interface ApiMethod {
    /**
     * 动作对应的action标记，值需要在  {@link ConstantAction} 中定义
     * <p>
     * 无默认值，需要强制设定值
     */
    String action();

    /**
     * 用于标记是否为耗时方法，如果是，方法将在子线程中调用，否则被调用在主线程中
     */
    boolean workThread();
}
