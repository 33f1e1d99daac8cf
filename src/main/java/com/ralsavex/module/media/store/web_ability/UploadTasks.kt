package com.ralsavex.module.media.store.web_ability

import com.ralsavex.module.media.upload.base.UploadTask

import java.util.ArrayList

/**
 * 上传任务管理
 *
 * 创建存放上传任务（图片/视频均可）的列表。
 */
internal val UploadTasks: () -> MutableList<UploadTask<*, *>> = { ArrayList() }
