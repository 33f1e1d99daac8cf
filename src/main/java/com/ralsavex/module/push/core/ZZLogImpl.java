/*
 * Every ZZLogInterface method here has an empty body. Set as PushLogTrace.LOG, it makes the
 * interface calls do nothing, while the PushLogTrace overloads that also call ZLog still print
 * their own output.
 */
package com.ralsavex.module.push.core;

import java.util.Map;

/**
 * No-op implementation of {@link ZZLogInterface}.
 */
public class ZZLogImpl implements ZZLogInterface {
        /**
         * @param action     "biz_http_log"
         * @param t   异常原因
         */
        @Override
        public void httpTrace(String action, Throwable t) {
        }

        @Override
        public void trace(String actionType, Throwable t) {
        }

        @Override
        public void trace(String actionType, String msg) {
        }

        @Override
        public void trace(String actionType, Map<String, String> kvs) {
        }

        @Override
        public void log(String tag, Throwable t) {
        }

        @Override
        public void log(String tag, String msg) {
        }
}
