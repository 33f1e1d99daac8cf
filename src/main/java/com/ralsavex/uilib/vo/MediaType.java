/*
 * Process-wide singleton that maps an int media type code to a Java class through a provider
 * installed at runtime. MediaVo uses it to check its content class.
 */
package com.ralsavex.uilib.vo;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class MediaType {

    public static ChangeQuickRedirect changeQuickRedirect;

    private IClassProvider mProvider;
    /**
     * volatile makes the double-checked locking in get publish a fully built instance to other
     * threads.
     */
    private volatile static MediaType sInstance;

    private MediaType() {
    }

    public static MediaType get() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13100, new Class[0], MediaType.class);
        if (result.isSupported) {
            return (MediaType) result.result;
        }
        if (sInstance == null) {
            synchronized (MediaType.class) {
                if (sInstance == null) {
                    sInstance = new MediaType();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null until setClassProvider has installed a provider.
     */
    public Class getClassByType(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 13101, new Class[]{Integer.TYPE}, Class.class);
        if (result.isSupported) {
            return (Class) result.result;
        }
        IClassProvider provider = mProvider;
        if (provider != null) {
            return provider.provideClass(type);
        }
        return null;
    }

    public interface IClassProvider {
        Class provideClass(int type);
    }

    /**
     * A plain, unsynchronized write that replaces any provider set earlier.
     */
    public void setClassProvider(IClassProvider classProvider) {
        mProvider = classProvider;
    }

}
