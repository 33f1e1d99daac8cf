package com.ralsavex.uilib.crouton;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Contains all visible and pending {@link Crouton}s that are then displayed subsequently.
 */
@NBSInstrumented
public final class Manager extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * preRunMethod runs at entry and sufRunMethod on every exit path. Any new early return must
     * also call sufRunMethod.
     */
    public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

    /**
     * A {@link Queue} for all the pending {@link Crouton}s.
     */
    public final Queue<Crouton> croutonQueue = new LinkedBlockingQueue<Crouton>();

    @Override
    public void handleMessage(Message message) {
        if (runnableInspect != null) {
            runnableInspect.preRunMethod();
        }
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10881, new Class[]{Message.class}, Void.TYPE).isSupported) {
            if (runnableInspect != null) {
                runnableInspect.sufRunMethod();
            }
            return;
        }
        final Crouton crouton = (Crouton) message.obj;

        // Messages without a Crouton are dropped here. Even unknown what codes with a null obj
        // never reach super.handleMessage.
        if (crouton == null) {
            if (runnableInspect != null) {
                runnableInspect.sufRunMethod();
            }
            return;
        }

        // Do the action appropriate to what is passed via the message
        switch (message.what) {
            case Messages.DISPLAY_CROUTON: {
                // Each case has its own hook id, so one step can be patched on its own.
                if (PatchProxy.proxy(new Object[]{crouton}, this, changeQuickRedirect, false, 10882, new Class[]{Crouton.class}, Void.TYPE).isSupported) {
                    break;
                }
                if (crouton.isShowing()) {
                    // don't do anything if the crouton is already showing
                    break;
                }

                // get the inflated view
                final View croutonView = crouton.getView();

                // if the inflated view has no parent, define the layout parameters
                if (croutonView.getParent() == null) {
                    final ViewGroup.LayoutParams params = croutonView.getLayoutParams();

                    if (params != null) {
                        // height / width has been defined already
                    } else {
                        // full width, wrap content height
                        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                } else {
                    // The view is already attached: it is re-laid out, and the next global layout
                    // starts the in-animation and schedules removal.
                    croutonView.requestLayout();

                    final ViewTreeObserver viewTreeObserver = croutonView.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        // The listener removes itself on its first call, so each DISPLAY adds at
                        // most one pending callback.
                        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ManagerLayoutListener(this, croutonView, crouton);
                        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
                    }
                }

                break;
            }
            case Messages.REMOVE_CROUTON: {
                if (PatchProxy.proxy(new Object[]{crouton}, this, changeQuickRedirect, false, 10886, new Class[]{Crouton.class}, Void.TYPE).isSupported) {
                    break;
                }
                // get the inflated view
                final View croutonView = crouton.getView();
                final ViewGroup croutonParentView = (ViewGroup) croutonView.getParent();
                if (croutonParentView == null) {
                    break;
                }
                // remove the Crouton with its out animation, then go on with the queue
                croutonView.startAnimation(crouton.getOutAnimation());
                // This removes only this crouton from the queue, if it is still there.
                croutonQueue.remove(crouton);
                croutonParentView.removeView(croutonView);
                // FINISH is delayed by the out-animation length so the next crouton starts only
                // after this one has animated out.
                sendCroutonMessage(crouton, Messages.FINISH, crouton.getOutAnimation().getDuration());
                break;
            }
            case Messages.FINISH: {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10877, new Class[0], Void.TYPE).isSupported) {
                    break;
                }
                // An empty queue makes FINISH a no-op. The head is removed before its state is
                // checked.
                if (!croutonQueue.isEmpty()) {
                    final Crouton currentCrouton = croutonQueue.peek();

                    croutonQueue.poll();

                    if (currentCrouton.isShowing()) {
                        // wait for the whole display time including both animations
                        long delay;
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentCrouton}, this, changeQuickRedirect, false, 10878, new Class[]{Crouton.class}, Long.TYPE);
                        if (result.isSupported) {
                            delay = (Long) result.result;
                        } else {
                            // Full display time, e.g. 3000 + 300 in + 300 out = 3600 ms before the
                            // next check.
                            delay = currentCrouton.getConfiguration().durationInMilliseconds +
                                    currentCrouton.getInAnimation().getDuration() +
                                    currentCrouton.getOutAnimation().getDuration();
                        }
                        // A crouton still showing is checked again after its whole cycle; one not
                        // showing is displayed immediately.
                        sendCroutonMessage(currentCrouton, Messages.FINISH, delay);
                    } else {
                        // display its view onto its ViewGroup
                        sendCroutonMessage(currentCrouton, Messages.DISPLAY_CROUTON);
                    }
                }
                break;
            }
            default:
                super.handleMessage(message);
                break;
        }
        if (runnableInspect != null) {
            runnableInspect.sufRunMethod();
        }
    }

    /**
     * Sends a new message to this {@link Manager}.
     *
     * @param crouton       The {@link Crouton} that should be represented by this {@link Message}.
     * @param what          One of the {@link Messages} constants.
     * @param delayInMillis The delay in milliseconds that should be waited before sending the
     *                      message.
     */
    public final void sendCroutonMessage(Crouton crouton, int what, long delayInMillis) {
        if (PatchProxy.proxy(new Object[]{crouton, new Integer(what), new Long(delayInMillis)}, this, changeQuickRedirect, false, 10880, new Class[]{Crouton.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The Message comes from the pool, and obj must be set because handleMessage drops
        // messages with a null obj.
        final Message message = obtainMessage(what);
        message.obj = crouton;
        // The delay counts from now. A delay of 0 still runs asynchronously on a later loop turn.
        sendMessageDelayed(message, delayInMillis);
    }

    /**
     * Sends a new message to this {@link Manager}.
     *
     * @param crouton The {@link Crouton} that should be represented by this {@link Message}.
     * @param what    One of the {@link Messages} constants.
     */
    private void sendCroutonMessage(Crouton crouton, int what) {
        if (PatchProxy.proxy(new Object[]{crouton, new Integer(what)}, this, changeQuickRedirect, false, 10879, new Class[]{Crouton.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final Message message = obtainMessage(what);
        message.obj = crouton;
        // No delay: the message is handled on a later turn of this handler's looper, not inline.
        sendMessage(message);
    }


    /**
     * @return A string representation of this {@link Manager}.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10894, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "Manager{" +
                "croutonQueue=" + croutonQueue +
                '}';
    }

    /**
     * Contains the messages that can be handled by a {@link Manager}.
     */
    public static final class Messages {
        /**
         * These codes must stay distinct from each other and from any other what sent here;
         * unmatched codes fall through to super.handleMessage.
         */
        public static final int DISPLAY_CROUTON = -1040157475;
        public static final int REMOVE_CROUTON = -1040155167;
        public static final int FINISH = 794631;
    }
}
