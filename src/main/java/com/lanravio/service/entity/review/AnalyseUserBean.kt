/*
 * Summarises a user with name, avatar, an ItemData list, and follower, following and like counts,
 * all stored as given.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class AnalyseUserBean(
    val username: String,
    val userAvatar: String,
    val userDataList: List<ItemData>,
    val followerCount: Int,
    val followingCount: Int,
    val likeCount: Int
):Serializable
