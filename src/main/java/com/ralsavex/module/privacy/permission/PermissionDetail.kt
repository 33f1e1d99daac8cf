/*
 * Extends PermissionBasic with a display name, a settings description and an optional group, and
 * makes the record Parcelable. writeToParcel writes five strings in a fixed order. The Parcel
 * constructor reads them back in the same order, and CREATOR lets the platform rebuild instances
 * from a parcel.
 */
package com.ralsavex.module.privacy.permission

import android.os.Parcel
import android.os.Parcelable

/**
 * # 更详细的权限描述。
 *
 */
open class PermissionDetail : PermissionBasic, Parcelable {
    /**
     * 权限名称。
     *
     */
    val name: String
    /**
     * 设置中显示的权限描述。
     *
     */
    val settingDesc: String
    /**
     * 分组（可填）。
     *
     */
    val group: String?

    /**
     * 构造方法。
     * @param name 权限名称（必须填）。
     * @param permission 权限（必须填）。
     * @param settingDesc 设置中显示的权限描述（必须填）。
     * @param description 描述（必须填）。
     * @param group 分组（可填）。
     */
    constructor(
        name: String,
        permission: String,
        settingDesc: String,
        description: String,
        group: String? = null
    ) : super(permission, description) {
        // permission and description are held by the base class, so only the three extra fields
        // are set here.
        this.name = name
        this.settingDesc = settingDesc
        this.group = group
    }

    /**
     * group is left out of this text.
     */
    override fun toString(): String {
        return "name='$name' permission='$permission' settingDesc='$settingDesc' description='$description'"
    }

    /**
     * This order must match the Parcel constructor. Changing one without the other shifts every
     * field read after the change.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(permission)
        parcel.writeString(settingDesc)
        parcel.writeString(description)
        // group may be null. writeString accepts null, and the matching read passes it through as
        // null.
        parcel.writeString(group)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so this returns 0.
        return 0
    }

    // 读取顺序与 writeToParcel 的写入顺序一致。
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()
    )

    /**
     * #PermissionDetail companion object。
     *
     */
    companion object CREATOR : Parcelable.Creator<PermissionDetail> {
        override fun createFromParcel(parcel: Parcel): PermissionDetail {
            return PermissionDetail(parcel)
        }

        // The slots start as null for the caller to fill.
        override fun newArray(size: Int): Array<PermissionDetail?> {
            return arrayOfNulls(size)
        }
    }
}
