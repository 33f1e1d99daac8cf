/*
 * Hands out one shared RequestQueueProxy through getRequestQueue. That proxy builds a single
 * Volley queue lazily and reuses it for every later request.
 */
package com.ralsavex.netcontroller.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

@Deprecated
public class VolleyProxy {

    public static final class RequestQueueProxy {
        /**
         * Null until the first add; because add is synchronized, concurrent first calls still
         * create and start only one queue.
         */
        private RequestQueue queue;

        /**
         * 加入共享的请求队列，队列在第一次使用时创建并启动（不做磁盘缓存）
         */
        public synchronized <T> Request<T> add(Request<T> request) {
            if (queue == null) {
                queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
                queue.start();
            }
            return queue.add(request);
        }

        public static class SingleTon {
            /**
             * Initialised when SingleTon first loads, so every getRequestQueue call returns this
             * same instance.
             */
            public static RequestQueueProxy instance = new RequestQueueProxy();
        }
    }

    public static RequestQueueProxy getRequestQueue() {
        return RequestQueueProxy.SingleTon.instance;
    }
}
