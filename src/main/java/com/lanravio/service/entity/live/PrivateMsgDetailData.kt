/*
 * One page of PrivateMsgDetail items, with a total count; here nextPageUrl cannot be null.
 */
package com.lanravio.service.entity.live

import java.io.Serializable

data class PrivateMsgDetailData(
    val itemList: List<PrivateMsgDetail>, val totalItems: Int, val nextPageUrl: String
) : Serializable
