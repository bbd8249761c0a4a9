/*
 * Serializable record of one named tab and its analysis entries, which may be null.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class StoryPage(
    val tabName: String,
    val analyseList: List<StoryAnalyseDetail>?
) : Serializable
