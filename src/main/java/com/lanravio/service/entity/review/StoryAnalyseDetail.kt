/*
 * Serializable record pairing a type string with one StoryAnalyseData payload.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class StoryAnalyseDetail(
    val type: String,
    val data: StoryAnalyseData
): Serializable
