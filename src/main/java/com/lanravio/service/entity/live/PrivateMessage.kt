/*
 * Serializable summary of one chat; only showRedPoint is var, so it can change after construction.
 */
package com.lanravio.service.entity.live

import java.io.Serializable

data class PrivateMessage(
    val chatId: Int, val anchorName: String, val anchorAvatar: String,
    val lastMessage: String, val lastMessageTime: Long, var showRedPoint: Boolean
) : Serializable {

}
