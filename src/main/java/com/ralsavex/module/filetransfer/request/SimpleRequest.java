/*
 * Request definer typed to an Integer result whose only added behaviour is putting an "id" field
 * into the request body; after the patch-proxy check, sending goes unchanged to the parent.
 */
package com.ralsavex.module.filetransfer.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;

public class SimpleRequest extends ITypeableRequestDefiner<Integer> {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public String url() {
		return null;
	}

	public SimpleRequest id(String id) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 3359, new Class[]{String.class}, SimpleRequest.class);
		if (result.isSupported) {
			return (SimpleRequest) result.result;
		}
		// With no entity there is nowhere to put the body field, so the id is dropped and the
		// builder is still returned for chaining.
		if (entity == null) {
			return this;
		}
		entity.addBody("id", id);
		return this;
	}

	@Override
	public void sendWithType(ICancellable cancellable, IReqWithEntityCaller<Integer> caller) {
		if (PatchProxy.proxy(new Object[]{cancellable, caller}, this, changeQuickRedirect, false, 3360, new Class[]{ICancellable.class, IReqWithEntityCaller.class}, Void.TYPE).isSupported) {
			return;
		}
		super.sendWithType(cancellable, caller);
	}
}
