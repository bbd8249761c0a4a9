/*
 * Serializable card of a title, URL and counts; every field is nullable, so a missing value stays
 * null.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class ActsCard(
    val title: String?,
    val url: String?,
    val commentCount: Int?,
    val viewCount: Int?,
    val likeCount: Int?
): Serializable
