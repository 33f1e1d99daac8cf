/*
 * An empty group at the top of the tree; getGroupName stops there and omits its name.
 */
package com.ralsavex.zzkit.core.kit;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.zzkit.core.annotation.WelsaTix;

/**
 * 此对象仅作Root使用
 */
@WelsaTix(group = BaseGroup.class)
public class GroupRoot extends BaseGroup {

    public static ChangeQuickRedirect changeQuickRedirect;

}
