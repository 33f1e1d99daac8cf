package com.ralsavex.module.media.store.videocapture.txcloud

/** The result of the video permission request is ignored. */
internal val requestVideoPermissionCallback: (Boolean) -> Unit = {}
