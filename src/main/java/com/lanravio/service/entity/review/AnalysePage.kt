/*
 * Combines a tab's nullable analysis list, its non-null follower and following lists, and one
 * AnalyseUserBean summary.
 */
package com.lanravio.service.entity.review

import com.lanravio.service.data.bean.reponse.ReviewFollow
import java.io.Serializable

data class AnalysePage(
    val tabName:String,
    val analyseList: List<AnalyseData>?,
    val followList: List<ReviewFollow>,
    val followingList: List<ReviewFollow>,
    val analyseUserBean: AnalyseUserBean
):Serializable
