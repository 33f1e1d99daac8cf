/*
 * Holds the shared static registry of tool instances, and each init call clears and rebuilds it.
 * init instantiates the given classes and records every group instance. It attaches each non-root
 * tool to the instantiated group matching its getGroup class, sorts each group's list, then calls
 * onAppInit on every non-root tool. getKitsByGroup only reads the resulting map, so it returns
 * null for an unknown group or before init runs.
 */
package com.ralsavex.zzkit.core.kitbox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zzkit.core.kit.AbsWelsaTix;
import com.ralsavex.zzkit.core.kit.BaseGroup;
import com.ralsavex.zzkit.core.kit.GroupRoot;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KitBox {
    /**
     * Every instantiated tool except the GroupRoot, group instances included, in the order of the
     * classes list.
     */
    public static List<AbsWelsaTix> kits = new ArrayList<>();

    public static final Map<BaseGroup, List<AbsWelsaTix>> kitsByGroup = new HashMap<>();

    public static List<AbsWelsaTix> getKitsByGroup(BaseGroup group) {
        // When the patch redirect supports this call, its result replaces the map lookup.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{group}, null, changeQuickRedirect, true, 14385, new Class[]{BaseGroup.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return kitsByGroup.get(group);
    }

    /**
     * 工具树的根分组，init 之前为 null
     */
    public static GroupRoot root;

    /**
     * 由注册的 @WelsaTix 类建立工具树：每个类实例化一次，挂到注解 group 对应的分组下，组内按 sortNum 排序，
     * 然后回调每个工具的 onAppInit。无法实例化的类跳过。
     */
    public static void init(Context context, List<Class> classes) {
        // Clearing first makes a repeated init rebuild the registry instead of appending to it.
        kits.clear();
        kitsByGroup.clear();
        root = null;
        // LinkedHashMap keeps the classes list order, which kits and the onAppInit calls then
        // follow; a class listed twice keeps only its later instance.
        Map<Class, AbsWelsaTix> instances = new LinkedHashMap<>();
        for (Class cls : classes) {
            if (AbsWelsaTix.class.isAssignableFrom(cls)) {
                try {
                    // newInstance needs an accessible no-arg constructor; any failure is printed
                    // and the class is left out.
                    instances.put(cls, (AbsWelsaTix) cls.newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (AbsWelsaTix kit : instances.values()) {
            if (kit instanceof BaseGroup) {
                kitsByGroup.put((BaseGroup) kit, new ArrayList<AbsWelsaTix>());
            }
            if (kit instanceof GroupRoot) {
                // With more than one GroupRoot instance, the last one in class order becomes root.
                root = (GroupRoot) kit;
            } else {
                kits.add(kit);
            }
        }
        for (AbsWelsaTix kit : kits) {
            // getGroup is used as a class key, so a tool whose group class was not instantiated or
            // is not a BaseGroup gets no parent and sits in no list.
            AbsWelsaTix parent = instances.get(kit.getGroup());
            if (parent instanceof BaseGroup) {
                kit.setParent((BaseGroup) parent);
                kitsByGroup.get(parent).add(kit);
            }
        }
        for (List<AbsWelsaTix> list : kitsByGroup.values()) {
            Collections.sort(list, new KitSortComparator());
        }
        // onAppInit runs only after parents are set and lists sorted, and the root never receives
        // it.
        for (AbsWelsaTix kit : kits) {
            kit.onAppInit(context);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
