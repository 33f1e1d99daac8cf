package com.ralsavex.netcontroller.interfaces;

import com.meituan.robust.ChangeQuickRedirect;

public interface IReqSender {

    <T> void send(IRequestEntity entity, IReqCaller<T> caller, IReqErrorCaller errorCaller);

    /**
     * Holds nothing but the patch hook.
     */
    class Factory {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
