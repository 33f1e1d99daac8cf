/*
 * Base for debug kit entries. The constructor reads the class's WelsaTix annotation to fill in the
 * name, sort number, type and group, and subclasses supply the icon and the tap behaviour. Kits
 * are linked into a tree of BaseGroup parents: getGroupName builds an arrow-joined path from that
 * tree and getLevel counts its depth. init records an adapter and a row so that notifyDataChanged
 * can refresh that row later, and the adapter is held only weakly. Several methods first offer the
 * call to Robust's PatchProxy.
 */
package com.ralsavex.zzkit.core.kit;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zzkit.core.R;
import com.ralsavex.zzkit.core.annotation.WelsaTix;
import com.ralsavex.zzkit.core.ui.WelsaTixAdapter;

import java.lang.ref.WeakReference;

public abstract class AbsWelsaTix implements IKit {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int iconRes;
    public String name;

    private int sortNum;

    public KitType type;

    public Class<? extends BaseGroup> group;

    private BaseGroup parent;

    private WeakReference<WelsaTixAdapter> mWeakRefAdapter;
    private int mPosition;

    /**
     * Without the annotation, every field keeps its default (null name and type, null group, zero
     * sort number) and initIconRes is never called. initIconRes runs inside the base constructor,
     * so subclass fields are still unset when it executes.
     */
    public AbsWelsaTix() {
        WelsaTix entrance = getClass().getAnnotation(WelsaTix.class);
        if (entrance != null) {
            iconRes = initIconRes();
            name = entrance.name();
            sortNum = entrance.sortNum();
            type = entrance.type();
            group = entrance.group();
        }
    }

    public Class<? extends BaseGroup> getGroup() {
        return group;
    }

    public String getGroupName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14375, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Walks up from the parent, putting each name in front, and stops at a null parent or at a
        // GroupRoot, whose name is left out. For parent A under B under the root, the result is
        // "B->A"; a null or GroupRoot parent gives "".
        BaseGroup info = parent;
        StringBuilder builder = new StringBuilder();
        while (info != null && !(info instanceof GroupRoot)) {
            if (builder.length() > 0) {
                builder.insert(0, "->");
            }
            builder.insert(0, info.name);
            info = info.getParent();
        }
        return builder.toString();
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLevel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14374, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Counts the ancestors above the direct parent, and unlike getGroupName it includes the
        // root. With parent A directly under the root, the loop steps once and the level is 1; a
        // null parent, or a parent with no parent, gives 0.
        int lev = 0;
        BaseGroup info = parent;
        while (info != null && info.getParent() != null) {
            info = info.getParent();
            lev++;
        }
        return lev;
    }

    public String getName() {
        return name;
    }

    public BaseGroup getParent() {
        return parent;
    }

    public int getSortNum() {
        return sortNum;
    }

    public KitType getType() {
        return type;
    }


    public void init(WelsaTixAdapter adapter, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, position}, this, changeQuickRedirect, false, 14372, new Class[]{WelsaTixAdapter.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The weak reference keeps the adapter from being held alive by this kit. The stored
        // position is not updated when rows move, so notifyDataChanged refreshes whatever row sits
        // at that index unless init is called again.
        mWeakRefAdapter = new WeakReference<>(adapter);
        mPosition = position;
    }

    @DrawableRes
    public int initIconRes() {
        return R.drawable.qa_debug_kit_default;
    }

    public void notifyDataChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing before init is called or after the adapter has been garbage collected.
        if (mWeakRefAdapter != null && mWeakRefAdapter.get() != null) {
            mWeakRefAdapter.get().notifyItemChanged(mPosition);
        }
    }

    public void setGroup(Class<? extends BaseGroup> group) {
        this.group = group;
    }

    public void setParent(BaseGroup parent) {
        this.parent = parent;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14376, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("{iconRes=").append(iconRes);
        sb.append(", name='").append(name).append('\'');
        sb.append(", type=").append(type);
        sb.append(", group=").append(group);
        sb.append(", sortNum=").append(sortNum);
        sb.append('}');
        return sb.toString();
    }

    public String getContent() {
        return "";
    }

    // 以上为基础属性，子类不要改动

    /**
     * 开关默认是否打开，默认 false
     */
    public boolean switchDefaultChecked() {
        return false;
    }

    /**
     * 点击后是否关闭 Overlay Menu，默认不关闭；
     * 如果需要点击后关闭请返回 true
     */
    public boolean needCloseFloatWindowAfterClick() {
        return false;
    }

    /**
     * The only abstract method: each concrete kit defines what a tap does.
     */
    public abstract void onToolClick(Context context);

    public void onSwitchChanged(Context context, boolean isOn) {
    }

    /**
     * 初始化实现此方法
     */
    public void onAppInit(final Context context) {
    }

}
