/*
 * Static helpers over offline and package config entries: one gathers the non-empty business ids
 * from an array of offline configs, and the other finds the position of the package config
 * carrying a given id, throwing when none does.
 */
package com.ralsavex.module.zzwebresource.ability.resource.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.zzwebresource.common.exception.ZZWebResourceRuntimeException;
import com.ralsavex.module.zzwebresource.entity.OfflineConfig;
import com.ralsavex.module.zzwebresource.entity.PackageConfig;

import java.util.ArrayList;
import java.util.List;

public class PackageConfigUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new mutable list of ids in array order. A null array gives an empty list, entries
     * whose id is null or empty are skipped, and a repeated id is added once per occurrence.
     * Elements themselves must be non-null, since getBizid is called on each.
     */
    public static List<String> collectBizIds(OfflineConfig[] offlineConfigs) {
        // When PatchProxy reports the call as supported, its result stands in for the body below;
        // the same guard opens every method in these files.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{offlineConfigs}, null, changeQuickRedirect, true, 9432, new Class[]{OfflineConfig[].class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        if (offlineConfigs != null) {
            for (OfflineConfig offlineConfig : offlineConfigs) {
                if (!TextUtils.isEmpty(offlineConfig.getBizid())) {
                    arrayList.add(offlineConfig.getBizid());
                }
            }
        }
        return arrayList;
    }

    /**
     * A linear scan returns the first index whose entry's id equals bizId, so a repeated id
     * resolves to the lowest index, and null entries are passed over. The caller must guarantee a
     * match: with none, including an empty list, a ZZWebResourceRuntimeException is thrown instead
     * of returning -1. bizId must be non-null, because equals is called on it.
     */
    public static int indexOfPackageConfigList(List<PackageConfig> packageConfigs, String bizId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageConfigs, bizId}, null, changeQuickRedirect, true, 9433, new Class[]{List.class, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        for (int i = 0; i < packageConfigs.size(); i++) {
            if (packageConfigs.get(i) != null && bizId.equals(packageConfigs.get(i).getBizid())) {
                return i;
            }
        }
        throw new ZZWebResourceRuntimeException("必须确保packageConfigs中包含这个bizid");
    }
}
