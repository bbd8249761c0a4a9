/*
 * Immutable serializable record of one anchor's id, name, avatar and chat id.
 */
package com.lanravio.service.entity.live

import java.io.Serializable

data class Anchor(
        val anchorId: Int,
        val name: String,
        val avatar: String,
        val chatId: Int
) : Serializable
