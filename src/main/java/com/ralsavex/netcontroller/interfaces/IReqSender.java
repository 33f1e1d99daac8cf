/*
 * Sends a request with a typed result callback and an error callback. Factory.get builds a new
 * ZZVolleyReqSender on every call rather than sharing one.
 */
package com.ralsavex.netcontroller.interfaces;

import com.meituan.robust.ChangeQuickRedirect;

public interface IReqSender {

    <T> void send(IRequestEntity entity, IReqCaller<T> caller, IReqErrorCaller errorCaller);

    class Factory {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 默认的发送器：经节点管道（组装请求、Volley 发送、解析）发出请求
         */
        public static IReqSender get() {
            return new com.ralsavex.netcontroller.zzlogic.ZZVolleyReqSender();
        }
    }
}
