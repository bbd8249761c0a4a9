/*
 * Read-only holder of private message content with chat, anchor and last-sequence ids.
 */
package com.lanravio.service.data.bean.request

data class SendPrivateMsgBody(
    val chatId: Int,
    val content: String,
    val anchorId: Int,
    val lastSequence: Int
)
