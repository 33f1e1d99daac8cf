/*
 * Collects the MemoryTrimmable objects that Fresco registers into one static list. The list is
 * shared by all registry instances and is created on first registration.
 */
package com.ralsavex.uilib.image;

import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class FrescoMemoryTrimmableRegistry implements MemoryTrimmableRegistry {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Static, so every registry instance appends to the same list; null until the first
	 * registration.
	 */
	public static List<MemoryTrimmable> trimmables;

	/**
	 * Creates the list only if it is still null; when a patch handles this id, the local creation
	 * is skipped.
	 */
	private void getRegisteredTrimmables() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11504, new Class[0], Void.TYPE).isSupported && trimmables == null) {
			trimmables = new ArrayList();
		}
	}

	@Override
	public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
		if (!PatchProxy.proxy(new Object[]{trimmable}, this, changeQuickRedirect, false, 11502, new Class[]{MemoryTrimmable.class}, Void.TYPE).isSupported) {
			// Must run before add, so the list is never null when the first trimmable arrives.
			getRegisteredTrimmables();
			trimmables.add(trimmable);
		}
	}

	@Override
	public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
	}
}
