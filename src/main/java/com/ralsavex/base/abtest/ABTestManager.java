/*
 * Singleton that answers A/B test lookups and keeps a list of remote-data listeners. A value is
 * resolved from the lower-cased key: ImmutableABTestManager wins when it has the key; otherwise
 * the "abtest_sp" SharedPreferences is read, falling back to the ABTestItem default from
 * ABTestConfigSet. Each method first calls PatchProxy.proxy and, when that result is marked
 * supported, returns it instead of running its own body.
 */
package com.ralsavex.base.abtest;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

public class ABTestManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final Object lock = new Object();
    /**
     * Built when the singleton is created, so the application context from UtilGetter must be
     * available by the first getInstance call.
     */
    public SharedPreferences preferences = UtilGetter.getAppUtil().getApplicationContext()
            .getSharedPreferences("abtest_sp", Context.MODE_PRIVATE);
    /**
     * Guarded by lock; duplicates are allowed, and remove drops only the first equal entry.
     */
    public List<IOnABTestRemoteDataLoadListener> listeners = new ArrayList<>();

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created on first access to Holder; JVM class initialisation makes this happen only once.
         */
        public static ABTestManager instance = new ABTestManager();
    }

    public static ABTestManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 57, new Class[]{}, ABTestManager.class);
        if (proxyResult.isSupported) {
            return (ABTestManager) proxyResult.result;
        }
        return Holder.instance;
    }

    public void addRemoteDataLoadListener(IOnABTestRemoteDataLoadListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 64, new Class[]{IOnABTestRemoteDataLoadListener.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    public void removeRemoteDataLoadListener(IOnABTestRemoteDataLoadListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 65, new Class[]{IOnABTestRemoteDataLoadListener.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    /**
     * Case-insensitive, so a stored "B" matches "b"; a null resolved value never matches, and a
     * null value argument throws NullPointerException.
     */
    public boolean isMatch(String key, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 61, new Class[]{String.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return value.equalsIgnoreCase(getValue(key));
    }

    private String getValue(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 60, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Lower-casing makes "Exp_A" and "exp_a" hit the same item, immutable entry and
        // preference.
        String lowerCaseKey = key.toLowerCase();
        PatchProxyResult itemResult = PatchProxy.proxy(new Object[]{lowerCaseKey}, null, ABTestConfigSet.changeQuickRedirect, true, 23, new Class[]{String.class}, ABTestItem.class);
        ABTestItem item;
        if (itemResult.isSupported) {
            item = (ABTestItem) itemResult.result;
        } else {
            item = ABTestConfigSet.items.get(lowerCaseKey);
        }
        String defaultValue = null;
        if (item != null) {
            // With no registered item, the default stays null.
            defaultValue = item.getDefaultValue();
        }
        String value = null;
        ImmutableABTestManager immutableManager = ImmutableABTestManager.INSTANCE;
        // The item default is used only on the preferences branch; the immutable store is asked
        // with null as its default.
        if(immutableManager.hasKey(lowerCaseKey)){
            PatchProxyResult immutableResult = PatchProxy.proxy(new Object[]{lowerCaseKey}, immutableManager, ImmutableABTestManager.changeQuickRedirect, false, 88, new Class[]{String.class}, String.class);
            if (immutableResult.isSupported) {
                value = (String) immutableResult.result;
            } else {
                value = immutableManager.getValue(lowerCaseKey,null);
            }
        }else {
            value = preferences.getString(lowerCaseKey, defaultValue);
        }
        return value;
    }


}
