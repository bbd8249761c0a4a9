/*
 * Like AccountData, but it keeps separate follower and following counts instead of a single count.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class AnalyseDataDetail(
    val dataType: String,
    val username: String,
    val avatar: String,
    val followersCount: Int,
    val followingCount: Int,
    val itemDataList: List<ItemData>,
    val itemList: List<AccountOtherDataDetail>
): Serializable
