/*
 * Serializable holder of three strings: an anchor's avatar, the anchor's name and the rule
 * content.
 */
package com.lanravio.service.entity.live

import java.io.Serializable

data class TopRoomRule(val anchorAvatar: String, val anchorName: String, val content: String) :
    Serializable
