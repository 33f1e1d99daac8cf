/*
 * Room access contract for the lego_realtime_event table, with every method a suspend function.
 * Callers insert events, then pull batches of at most 100 rows whose status is 2, 1 or 3. They
 * update a row's status, and delete rows once they are reported.
 */
package com.ralsavex.module.lego.realtime.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * description: Event Dao
 */
@Dao
interface EventDao {
    /**
     * 插入事件
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: EventEntity): Long

    /**
     * 删除已上报的事件
     */
    @Delete
    suspend fun deleteReported(event: EventEntity)

    /**
     * 删除已上报的批量事件
     */
    @Delete
    suspend fun deleteBatchReported(events: List<EventEntity>)

    /**
     * 获取 100 个待上报的事件
     */
    @Query("SELECT * FROM lego_realtime_event WHERE status IN (2,1,3) LIMIT 100")
    suspend fun loadBatch(): List<EventEntity>

    /**
     * 按 id 查询事件
     */
    @Query("SELECT * FROM lego_realtime_event WHERE id = :id")
    suspend fun loadById(id: Long): EventEntity

    /**
     * 更新事件状态
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateEventStatus(event: EventEntity);

    /**
     *  删除所有事件
     */
    @Query("DELETE FROM lego_realtime_event")
    suspend fun deleteAll();

    /**
     * Sets every row whose status is -1 to the given status and leaves rows with other statuses
     * untouched.
     */
    @Query("UPDATE lego_realtime_event SET status =:status WHERE status=-1")
    suspend fun initState(status: String);
}
