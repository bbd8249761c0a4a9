package com.lanravio.service.entity.live

//假数据直播间聊天列表
data class LiveMessageData (
        val liveMessageList: List<LiveMessage>,
        val privateMessageRedCount: Int,
        val onlinePeopleCount: Int
)
