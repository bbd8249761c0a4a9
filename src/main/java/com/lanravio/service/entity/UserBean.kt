/*
 * Holds a user's name, avatar, a nullable data item list, and integer follower, following and like
 * counts.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class UserBean(val username: String, val userAvatar: String, val userDataList: List<DataItem>?,
                    val followerCount: Int, val followingCount: Int, val likeCount: Int) : Serializable
