package com.dortefen.lego.clientlog;

import com.ralsavex.module.lego.logic.Lego4Biz;
import com.ralsavex.module.lego.logic.interfaces.ILegoParamChangeListener;

/**
 * @deprecated {@link Lego4Biz#INSTANCE}
 */
@Deprecated
public class Lego {

    /**
     * volatile is required by the double-checked locking in getInstance; without it another thread
     * could see a reference to a Lego whose construction has not finished.
     */
    public volatile static Lego instance;

    /**
     * 该方法用来获取（创建） 你想要的 {@link Lego} 实例
     * 通过单例模式，我们保证了同一个进程只存在一个 {@link Lego} 对象
     *
     * @return 无论何时，都保证返回 {@link Lego} 一个有效的单例对象
     */
    public static Lego getInstance() {
        // The first null check skips the lock once the instance exists; the second, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (Lego.class) {
                if (instance == null) {
                    instance = new Lego();
                }
            }
        }

        return instance;
    }

    /**
     * 当我们需要在配置后添加一些额外信息的时候，就可以使用该方法了。
     * 每调用一次，我们就可以添加一条自定义的信息到配置中。信息的名称为 key，而具体内容为 value
     *
     * @param key   添加的自定义信息，以什么属性存在
     * @param value 对应的自定义信息内容
     */
    public void appendTraceParam(String key, String value) {
        // Holds nothing locally; every parameter goes straight to the shared common trace params
        // of Lego4Biz.
        Lego4Biz.INSTANCE.appendCommonTraceParam(key, value);
    }

    @Deprecated
    public interface ParamsChangedListener extends ILegoParamChangeListener {
    }
}
