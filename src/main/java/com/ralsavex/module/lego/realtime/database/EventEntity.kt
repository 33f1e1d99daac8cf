package com.ralsavex.module.lego.realtime.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * description: 事件信息数据库实体
 */
@Entity(tableName = "lego_realtime_event")
data class EventEntity (
        /**
         * id
         */
        @PrimaryKey(autoGenerate = true)
        var id: Long = 0,
        /**
         * 数据
         */
        @ColumnInfo(name = "data")
        var data: String,
        /**
         * 状态
         */
        @ColumnInfo(name = "status")
        var status: String
) {
    /**
     * Builds the text by hand, so the output carries the name EventDataEntity rather than
     * EventEntity.
     */
    override fun toString(): String {
        return """EventDataEntity(id=$id, data='$data', status='$status')"""
    }
}
