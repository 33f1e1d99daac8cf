package com.ralsavex.module.media.store.web_ability

import java.util.concurrent.ConcurrentHashMap

/**
 * 上传进度回调时间戳
 * 创建 task → 上次进度回调时间戳的映射。
 */
internal val UploadProgressCallbackTimestamp: () -> ConcurrentHashMap<UploadEntity, Long> = { ConcurrentHashMap() }
