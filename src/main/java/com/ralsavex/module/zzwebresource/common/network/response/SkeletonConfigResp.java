/*
 * Typed map from string keys to SkeletonGroup entries; @Keep stops shrinkers from removing it.
 */
package com.ralsavex.module.zzwebresource.common.network.response;

import androidx.annotation.Keep;

import com.ralsavex.module.zzwebresource.entity.SkeletonGroup;

import java.util.HashMap;

@Keep
public class SkeletonConfigResp extends HashMap<String, SkeletonGroup> {
}
