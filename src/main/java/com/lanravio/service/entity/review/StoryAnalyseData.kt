/*
 * Holds one story entry's name plus avatar and cover strings, tagged by dataType.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class StoryAnalyseData(
    val dataType: String,
    val name: String,
    val avatar: String,
    val cover: String
) : Serializable
