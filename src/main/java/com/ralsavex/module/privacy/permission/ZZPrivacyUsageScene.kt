/*
 * Keeps an in-memory record, per permission and per scene id, of whether a permission is granted
 * in a usage scene, and mirrors it to a database table through the scene DAO. init loads every
 * stored row synchronously and switches checks on; before that, checkScenePermission allows
 * everything. Inserts and deletes change the map at once, then write to the database in a
 * background IO coroutine whose failures are only logged, so memory can run ahead of storage. A
 * separate map holds the permission details registered by insertPermissions.
 */
package com.ralsavex.module.privacy.permission

import com.ralsavex.module.privacy.permission.common.DatabaseManager
import com.ralsavex.module.privacy.permission.common.SceneEntity
import com.ralsavex.module.privacy.policy.common.PrivacyLogger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 场景调用
 */
internal object ZZPrivacyUsageScene {

    /**
     * 日志
     */
    private val logDelegate by lazy {
        PrivacyLogger.create("UsageScene")
    }

    private val log get() = logDelegate

    /**
     * 是否初始化
     */
    private val initialized = AtomicBoolean(false)

    /**
     * 权限基础信息
     */
    private val permissionDataDelegate by lazy {
        mutableMapOf<String, PermissionDetail>()
    }

    private val permissionData get() = permissionDataDelegate

    /**
     * 存储的权限场景信息
     */
    private val permissionWithSceneDataDelegate by lazy {
        // The outer key is the permission string and the inner key is the scene id; the Triple
        // holds the scene, the permission's basic info and the granted flag.
        mutableMapOf<String, MutableMap<String, Triple<UsageScene, PermissionBasic, Boolean>>>()
    }

    private val permissionWithSceneData get() = permissionWithSceneDataDelegate

    /**
     * 保存到内存中
     */
    private fun insertOrUpdateCache(
        usageScene: UsageScene,
        permissionBasic: PermissionBasic,
        granted: Boolean
    ) {
        (permissionWithSceneData.getOrPut(permissionBasic.permission) { mutableMapOf() })[usageScene.id] =
            Triple(usageScene, permissionBasic, granted)
    }

    /**
     * 判断当前场景下是否有权限
     */
    fun checkScenePermission(usageSceneId: String, permission: String): Boolean {
        if (!initialized.get()) {
            // 未初始化，不拦截
            return true
        }
        // The unknown scene always passes, even after init.
        if (usageSceneId == UsageScene.UNKNOWN_SCENE.id) {
            return true
        }
        // After init, a missing permission or scene counts as denied; for example, a scene "a"
        // stored only for CAMERA gives false for LOCATION in "a".
        return permissionWithSceneData[permission]?.get(usageSceneId)?.third ?: false
    }

    /**
     * 删除所有场景-内存和数据库
     */
    fun deleteAllScene() {
        log.i("deleteAllScene")
        // Memory is cleared synchronously, so checks deny at once, even before the database delete
        // has run.
        permissionWithSceneData.clear()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                DatabaseManager.database.sceneDao().deleteAll()
            } catch (error: Throwable) {
                log.w("deleteAllScene error", error)
            }
        }
    }

    /**
     * 删除指定场景-内存和数据库
     */
    fun deleteScene(usageSceneId: String) {
        log.d("#delete usageSceneId=$usageSceneId")
        // Removes the scene id under every permission; inner maps left empty stay in place.
        permissionWithSceneData.onEach { (_, scenes) ->
            scenes.remove(usageSceneId)
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                DatabaseManager.database.sceneDao().run {
                    // loadByScenes gets a one-element array, and each row it returns is deleted
                    // one by one.
                    loadByScenes(arrayOf(usageSceneId)).forEach { delete(it) }
                }
            } catch (error: Throwable) {
                log.w("deleteScene error, sceneId=$usageSceneId", error)
            }
        }
    }

    /**
     * 获取所有需要申明的权限
     */
    val allPermissions: List<PermissionDetail> get() = permissionData.values.toList()

    /**
     * 获取权限的详细信息
     */
    fun getPermissionDetail(permission: String): PermissionDetail? {
        return permissionData[permission]
    }

    /**
     * 获取权限对应的所有场景
     */
    fun getPermissionScenes(permission: String): Array<Triple<UsageScene, PermissionBasic, Boolean>> {
        val unknownScene = UsageScene.UNKNOWN_SCENE
        // Drops entries that match the unknown scene by id or by name, or that have an empty id or
        // name; a permission with no entries gives an empty array.
        return permissionWithSceneData[permission]?.values?.filter {
            it.first.id != unknownScene.id
                    && it.first.name != unknownScene.name
                    && it.first.id.isNotEmpty()
                    && it.first.name.isNotEmpty()
        }?.toTypedArray() ?: arrayOf()
    }

    /**
     * 从数据库加载场景到内存
     */
    fun init() {
        if (initialized.get()) {
            return
        }
        // The flag is set before loading, so checks turn on even if the load throws, and every
        // scene then reads as denied.
        initialized.set(true)
        try {
            // 同步读取所有数据到内存
            DatabaseManager.database.sceneDao().loadAll().forEach {
                // Each row becomes a cache entry keyed by its permission and scene id; a later row
                // with the same pair replaces the earlier one.
                insertOrUpdateCache(
                    UsageScene(it.sceneId, it.sceneName),
                    PermissionBasic(it.permission, it.description),
                    it.granted
                )
            }
        } catch (error: Throwable) {
            log.w("init database error", error)
        }
    }

    /**
     * 插入或更新一个场景
     */
    fun insertOrUpdateScene(
        usageScene: UsageScene,
        permissionBasic: PermissionBasic,
        granted: Boolean
    ) {
        log.d("#insertOrUpdate $usageScene $permissionBasic granted=$granted")
        val unknownScene = UsageScene.UNKNOWN_SCENE
        // Uses the same test as getPermissionScenes; scenes that match it are neither cached nor
        // saved.
        if (usageScene.id == unknownScene.id
            || usageScene.name == unknownScene.name
            || usageScene.id.isEmpty()
            || usageScene.name.isEmpty()
        ) {
            log.d("#insertOrUpdate ignore $usageScene $permissionBasic granted=$granted")
            return
        }
        insertOrUpdateCache(usageScene, permissionBasic, granted)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The row stores the cached fields plus the current time in milliseconds.
                DatabaseManager.database.sceneDao().insert(
                    SceneEntity(
                        permissionBasic.permission,
                        usageScene.id,
                        usageScene.name,
                        permissionBasic.description,
                        granted,
                        System.currentTimeMillis()
                    )
                )
            } catch (error: Throwable) {
                log.w("insertOrUpdateScene error", error)
            }
        }
    }

    /**
     * 初始化权限内存
     */
    fun insertPermissions(permissions: Array<PermissionDetail>) {
        // Entries are keyed by permission string, so a later detail for the same permission
        // replaces an earlier one; entries missing from the array are kept.
        permissions.forEach { permissionBasic ->
            permissionData[permissionBasic.permission] = permissionBasic
        }
    }

    /**
     * 删除指定权限下的指定场景-内存和数据库
     */
    fun deleteScene(permission: String, usageSceneId: String) {
        log.d("#delete permission=$permission usageSceneId=$usageSceneId")
        // Only this permission's entry for the scene is removed; the same scene stays under other
        // permissions.
        permissionWithSceneData[permission]?.remove(usageSceneId)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                DatabaseManager.database.sceneDao().run {
                    // load may return null, and then nothing is deleted.
                    load(permission, usageSceneId)?.let { delete(it) }
                }
            } catch (error: Throwable) {
                log.w("deleteScene error, sceneId=$usageSceneId", error)
            }
        }
    }
}
