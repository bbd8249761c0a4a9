/*
 * Holds profile counts as strings, one image string, and videos as nested string lists.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class TikInfoNew(val followerCount: String, val followingCount: String, val img: String,
                       val likeCount: String, val videos: List<List<String>>): Serializable
