package com.ralsavex.module.privacy.permission.common

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 已弹窗权限使用场景数据读写类
 *
 */
@Dao
interface SceneDao {
    /**
     * 插入或更新数据，如果已存在则更新
     *
     * @param scenes 涉及权限的场景合集
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg scenes: SceneEntity)

    /**
     * 取出全部数据
     *
     * @return 全部的场景信息合集
     */
    @Query("SELECT * FROM scenes")
    fun loadAll(): List<SceneEntity>

    /**
     * 删除某一条数据
     *
     * @param scene 要删除的场景对象
     */
    @Delete
    fun delete(scene: SceneEntity)

    /**
     * 全量删除
     *
     */
    @Query("DELETE FROM scenes")
    fun deleteAll()

    /**
     * 根据别名（如 LOCATION、CAMERA 等）批量查询详细权限场景
     *
     * @param permissions 权限别名（如 LOCATION、CAMERA 等）集合
     * @return 权限详细场景列表
     */
    @Query("SELECT * FROM scenes WHERE permission IN (:permissions)")
    fun loadByPermissions(permissions: Array<String>): List<SceneEntity>

    /**
     * 根据权限和场景获取单个场景信息
     *
     * @param permission 权限别名
     * @param sceneId 要查询的场景 ID
     * @return 数据库内的场景信息
     */
    @Query("SELECT * FROM scenes WHERE permission = :permission AND scene_id = :sceneId limit 1")
    fun load(permission: String, sceneId: String): SceneEntity?

    /**
     * 根据场景标识批量查询记录
     *
     * @param sceneIds 要查询场景的标识集合
     * @return 匹配的场景信息列表
     */
    @Query("SELECT * FROM scenes WHERE scene_id IN (:sceneIds)")
    fun loadByScenes(sceneIds: Array<String>): List<SceneEntity>
}
