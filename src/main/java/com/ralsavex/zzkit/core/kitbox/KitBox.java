package com.ralsavex.zzkit.core.kitbox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zzkit.core.kit.AbsWelsaTix;
import com.ralsavex.zzkit.core.kit.BaseGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KitBox {
    /**
     * Shared mutable static state: callers in any thread see the same list, and nothing here
     * synchronizes access.
     */
    public static List<AbsWelsaTix> kits = new ArrayList<>();

    public static final Map<BaseGroup, List<AbsWelsaTix>> kitsByGroup = new HashMap<>();

    /**
     * Looks up by key only, so a group with no registered entry yields null rather than an empty
     * list. A patch installed through the redirect field can replace the result.
     */
    public static List<AbsWelsaTix> getKitsByGroup(BaseGroup group) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{group}, null, changeQuickRedirect, true, 14385, new Class[]{BaseGroup.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return kitsByGroup.get(group);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
