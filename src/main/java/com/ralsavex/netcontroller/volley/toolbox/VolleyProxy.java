package com.ralsavex.netcontroller.volley.toolbox;

@Deprecated
public class VolleyProxy {

    public static final class RequestQueueProxy {

        public static class SingleTon {
            public static RequestQueueProxy instance = new RequestQueueProxy();
        }
    }

    /**
     * Returns the single shared queue created eagerly when the nested holder class is first
     * loaded.
     */
    public static RequestQueueProxy getRequestQueue() {
        return RequestQueueProxy.SingleTon.instance;
    }
}
