/*
 * Status codes for an upload: ready, sent in real time, connection failure, error, or not
 * accepted.
 */
package com.ralsavex.module.lego.realtime.model

internal const val STATUS_READY = "-1"

// 实时上传数据正常
internal const val STATUS_REALTIME = "0"

// 上传数据时连接服务端接口异常
internal const val STATUS_CONNECT_EXCEPTION = "1"

// 上传数据时异常
internal const val STATUS_ERROR = "2"

// 不在接收列表内
internal const val STATUS_INTERCEPT = "3"
