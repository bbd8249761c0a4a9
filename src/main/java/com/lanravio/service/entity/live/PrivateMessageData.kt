/*
 * One page of PrivateMessage items, with a total count and a nullable nextPageUrl.
 */
package com.lanravio.service.entity.live

import java.io.Serializable

data class PrivateMessageData(
    val itemList: List<PrivateMessage>, val totalItems: Int, val nextPageUrl: String?
) : Serializable
