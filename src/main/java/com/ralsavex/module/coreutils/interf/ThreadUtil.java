package com.ralsavex.module.coreutils.interf;

import java.lang.reflect.Method;
import java.util.concurrent.FutureTask;

/**
 * Deprecated as a whole, so both methods below carry that mark.
 */
@Deprecated
public interface ThreadUtil {

    boolean isWorkInMainThread(Method m);

    /**
     * 在后台执行任务
     *
     * @param task 工作任务
     * @param cb   工作完成后的处理
     * @param <T>  通用结果
     */
    <T> void workAtBackground(FutureTask<T> task, IResult<T> cb);
}
