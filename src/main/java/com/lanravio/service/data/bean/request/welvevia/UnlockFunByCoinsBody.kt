package com.lanravio.service.data.bean.request.welvevia

// 用金币解锁
data class UnlockFunByCoinsBody(
    val postId: Int,
    val coins: Int
)
