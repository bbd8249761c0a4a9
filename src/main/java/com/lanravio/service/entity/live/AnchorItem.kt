/*
 * Serializable live room entry pairing an Anchor with its play URL, viewer count and lock details.
 */
package com.lanravio.service.entity.live

import java.io.Serializable

/**
 * Only ifFollow, ifLock and lockTime are mutable.
 */
data class AnchorItem(
        val anchor: Anchor,
        val roomId: Int,
        val playUrl: String,
        val onlinePeopleCount: Int,
        var ifFollow: Boolean,//是否关注
        var ifLock: Boolean,//主播直播间账号是否为锁定状态
        val coin: Int,//解锁所需要的金币数量
        val specialMessageList: List<String>,//特殊消息内容
        val topRoomRule: TopRoomRule,//直播过渡页面
        var lockTime: Int//锁定状态剩余时间
) : Serializable
