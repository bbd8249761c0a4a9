package com.lanravio.service.entity.event

//进度
data class ProgressEvent(val event: String, val progress: Int, val currentPostId: Int, val isLock: Boolean)
