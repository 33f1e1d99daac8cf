/*
 * Keeps one process-wide registry of OkHttp event listeners, plus a single EventListener that
 * relays events to them. Callers register or unregister listeners through add and remove on the
 * instance from getInstance. The dispatcher from getDispatchEventListener is the object installed
 * on an OkHttpClient builder. Each callback the dispatcher overrides first runs the base-class
 * method, then walks the shared list in registration order, so listeners added after a client is
 * built still get later events.
 */
package com.ralsavex.module.network.okhttpwrapper.business.eventlistener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class EventListenerGroup {
    /**
     * Shared by the registry methods and the inner dispatcher. Copy-on-write means each dispatch
     * loop walks a snapshot, so a listener added or removed on another thread mid-event only
     * affects the next event, and the loop never throws ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<EventListener> mList = new CopyOnWriteArrayList<>();
    /**
     * Created once with the group; handing out this same object makes every client configured with
     * it feed the same listener list.
     */
    private DispatchEventListener mDispatchEventListener = new DispatchEventListener();

    /**
     * Returns the instance built when the holder class is first initialized, which the JVM does
     * exactly once, on the first call, even if several threads call at the same time.
     */
    public static EventListenerGroup getInstance() {
        return EventListenerGroupHolder.INSTANCE;
    }

    private EventListenerGroup() {
    }

    /**
     * Returns false for null or for a listener already registered by equals, so each listener gets
     * an event at most once; otherwise returns the list append's result.
     */
    public boolean add(EventListener eventListener) {
        if (eventListener == null) {
            return false;
        }
        if (mList.contains(eventListener)) {
            return false;
        }
        return mList.add(eventListener);
    }

    public DispatchEventListener getDispatchEventListener() {
        return mDispatchEventListener;
    }

    /**
     * Returns false for null, otherwise whether an equal listener was found and removed; a
     * dispatch loop already running still reaches it.
     */
    public boolean remove(EventListener eventListener) {
        if (eventListener == null) {
            return false;
        }
        return mList.remove(eventListener);
    }

    // Forwards every event to all registered listeners.
    public class DispatchEventListener extends EventListener {
        /**
         * Private, so only the group's field initializer makes one; as a non-static inner class it
         * reads the enclosing group's mList at every event.
         */
        private DispatchEventListener() {
        }

        @Override
        public void callEnd(Call call) {
            // The base EventListener method runs before any registered listener, then listeners
            // run in the order they were added; one that throws stops delivery to the rest, and
            // the exception passes back to the caller.
            super.callEnd(call);
            for (EventListener eventListener : mList) {
                eventListener.callEnd(call);
            }
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            // The IOException is forwarded as received; nothing here catches or wraps it.
            super.callFailed(call, ioe);
            for (EventListener eventListener : mList) {
                eventListener.callFailed(call, ioe);
            }

        }

        @Override
        public void callStart(Call call) {
            super.callStart(call);
            for (EventListener eventListener : mList) {
                eventListener.callStart(call);
            }
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
            // Arguments are forwarded as received, with no null checks, so listeners get whatever
            // OkHttp passes.
            super.connectEnd(call, inetSocketAddress, proxy, protocol);
            for (EventListener eventListener : mList) {
                eventListener.connectEnd(call, inetSocketAddress, proxy, protocol);
            }
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
            super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            for (EventListener eventListener : mList) {
                eventListener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            }
        }

        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            super.connectStart(call, inetSocketAddress, proxy);
            for (EventListener eventListener : mList) {
                eventListener.connectStart(call, inetSocketAddress, proxy);
            }
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            super.connectionAcquired(call, connection);
            for (EventListener eventListener : mList) {
                eventListener.connectionAcquired(call, connection);
            }
        }

        @Override
        public void connectionReleased(Call call, Connection connection) {
            super.connectionReleased(call, connection);
            for (EventListener eventListener : mList) {
                eventListener.connectionReleased(call, connection);
            }
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
            // Every listener receives the same resolved-address list reference.
            super.dnsEnd(call, domainName, inetAddressList);
            for (EventListener eventListener : mList) {
                eventListener.dnsEnd(call, domainName, inetAddressList);
            }
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            super.dnsStart(call, domainName);
            for (EventListener eventListener : mList) {
                eventListener.dnsStart(call, domainName);
            }
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            // byteCount is forwarded unchanged, so every listener sees the same count for this
            // body.
            super.requestBodyEnd(call, byteCount);
            for (EventListener eventListener : mList) {
                eventListener.requestBodyEnd(call, byteCount);
            }
        }

        @Override
        public void requestBodyStart(Call call) {
            super.requestBodyStart(call);
            for (EventListener eventListener : mList) {
                eventListener.requestBodyStart(call);
            }
        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {
            super.requestHeadersEnd(call, request);
            for (EventListener eventListener : mList) {
                eventListener.requestHeadersEnd(call, request);
            }
        }

        @Override
        public void requestHeadersStart(Call call) {
            super.requestHeadersStart(call);
            for (EventListener eventListener : mList) {
                eventListener.requestHeadersStart(call);
            }
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            super.responseBodyEnd(call, byteCount);
            for (EventListener eventListener : mList) {
                eventListener.responseBodyEnd(call, byteCount);
            }
        }

        @Override
        public void responseBodyStart(Call call) {
            super.responseBodyStart(call);
            for (EventListener eventListener : mList) {
                eventListener.responseBodyStart(call);
            }
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            super.responseHeadersEnd(call, response);
            for (EventListener eventListener : mList) {
                eventListener.responseHeadersEnd(call, response);
            }
        }

        @Override
        public void responseHeadersStart(Call call) {
            super.responseHeadersStart(call);
            for (EventListener eventListener : mList) {
                eventListener.responseHeadersStart(call);
            }
        }

        /**
         * Any EventListener callback not overridden in this class keeps the base behaviour and is
         * not relayed to registered listeners.
         */
        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            super.secureConnectEnd(call, handshake);
            for (EventListener eventListener : mList) {
                eventListener.secureConnectEnd(call, handshake);
            }
        }

        @Override
        public void secureConnectStart(Call call) {
            super.secureConnectStart(call);
            for (EventListener eventListener : mList) {
                eventListener.secureConnectStart(call);
            }
        }
    }

    /**
     * Its field is private, so outside this file getInstance is the only way to reach the
     * singleton.
     */
    public static class EventListenerGroupHolder {
        private static final EventListenerGroup INSTANCE = new EventListenerGroup();

        private EventListenerGroupHolder() {
        }
    }
}
