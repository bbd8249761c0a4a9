/*
 * Serializable record of one chat message; needUnlock is var and can change after construction,
 * while needCoins and the nullable lockTime stay fixed.
 */
package com.lanravio.service.entity.live

import java.io.Serializable

data class PrivateMsgDetail(
    val id: Int,
    val sequence: Int,
    val name: String,
    val avatar: String,
    val createTime: Long,
    var needUnlock: Boolean,
    val needCoins: Int,
    val type: String,
    val content: String,
    val onTheRight: Boolean,
    val lockTime: Double?
) : Serializable
