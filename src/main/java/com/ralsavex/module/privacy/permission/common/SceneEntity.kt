/*
 * Defines the row shape of the Room table "scenes" that SceneDao reads and writes, with one row
 * per pair of permission alias and scene identifier. Because that pair is the primary key, an
 * insert with REPLACE for an existing pair overwrites the whole row, including sceneName,
 * description, granted and updateTime.
 */
package com.ralsavex.module.privacy.permission.common

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * 已授权权限使用场景信息
 *
 * @param permission 权限的别名（如 LOCATION、CAMERA 等），对应 [String]
 * @param sceneId 场景标识，对应 [String]
 * @param sceneName 场景描述，对应 [String]
 * @param description 详细描述，对应 [String]
 * @param granted 已授权标识，对应 [Boolean]
 * @param updateTime 最后更新时间，对应 [Long]
 */
@Entity(
    tableName = "scenes",
    primaryKeys = ["permission", "scene_id"]
)
data class SceneEntity(
    @ColumnInfo(name = "permission")
    val permission: String,

    @ColumnInfo(name = "scene_id")
    val sceneId: String,

    @ColumnInfo(name = "scene_name")
    val sceneName: String,

    @ColumnInfo(name = "description")
    val description: String,

    @ColumnInfo(name = "granted")
    val granted: Boolean,

    @ColumnInfo(name = "update_time")
    val updateTime: Long
) {
    override fun toString(): String {
        return "permission='$permission' sceneId='$sceneId' sceneName='$sceneName' " +
                "description='$description' granted=$granted updateTime=$updateTime"
    }

    /**
     * Equality compares all six fields, not just the key, so two rows for the same permission and
     * scene differ once granted or updateTime changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SceneEntity) return false

        if (permission != other.permission) return false
        if (sceneId != other.sceneId) return false
        if (sceneName != other.sceneName) return false
        if (description != other.description) return false
        if (granted != other.granted) return false
        if (updateTime != other.updateTime) return false

        return true
    }

    /**
     * Combines the fields in the same order as equals with the multiplier 31; granted contributes
     * 1 when true and 0 when false.
     */
    override fun hashCode(): Int {
        var result = permission.hashCode()
        result = 31 * result + sceneId.hashCode()
        result = 31 * result + sceneName.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (if (granted) 1 else 0)
        result = 31 * result + updateTime.hashCode()
        return result
    }

}
