package com.lanravio.service.entity.live

import java.io.Serializable

//聊天信息
data class LiveMessage(
        val username: String,
        val content: String,
        val level: Int,
        val style: String,
        val giftUrl: String?,
        val giftIcon: String?,
        val giftName: String?
) : Serializable
