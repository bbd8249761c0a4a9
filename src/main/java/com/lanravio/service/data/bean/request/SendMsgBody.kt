/*
 * Read-only holder of message content tagged with room and anchor ids.
 */
package com.lanravio.service.data.bean.request

data class SendMsgBody(
    val roomId: Int,
    val anchorId: Int,
    val content: String
)
