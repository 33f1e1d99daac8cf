/*
 * Runs on its own thread to end a batch that takes too long. It stamps the owner's startTime and
 * polls every 200 ms while running stays true and fewer than timeout milliseconds have passed. If
 * the batch is still running when the wait ends, it clears running, reports onFailure and cancels
 * the data sources.
 */
package com.ralsavex.base.share.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public class ImageTimeoutTask implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public final ShareProductionImage owner;

	public transient NBSRunnableInspect inspector;
	@Override
	public  void run() {
       if (inspector != null) {
           inspector.preRunMethod();
       }
	   // The patched path still calls sufRunMethod so that every preRunMethod has a matching call.
	   if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,2162,new Class[0], Void.TYPE).isSupported){
	   		if (inspector != null) {
	   			inspector.sufRunMethod();
	   		}
	   		return;
	   }
	   	try {
            owner.startTime = System.currentTimeMillis();
            // With timeout 5000 the loop sleeps about 25 times, and expiry is noticed up to 200 ms
            // late.
            while (System.currentTimeMillis() - owner.startTime < owner.timeout && owner.running) {
                Thread.sleep(200);
            }
            if (owner.running) {
                owner.running = false;
                if (owner.listener != null) {
                    owner.listener.onFailure();
                }
                owner.cancel();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (inspector != null) {
            inspector.sufRunMethod();
        }
    }

	public ImageTimeoutTask(ShareProductionImage owner) {
        this.owner = owner;
          inspector=new NBSRunnableInspect();
    }
}
