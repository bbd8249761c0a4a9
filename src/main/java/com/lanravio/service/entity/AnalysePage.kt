/*
 * Serializable page data combining a user, items, a banner and follow lists; only
 * secretBannerText, activeText and actsCard accept null.
 */
package com.lanravio.service.entity

import com.lanravio.service.data.bean.reponse.ReviewFollow
import java.io.Serializable

data class AnalysePage(
    val name: String,
    val userBean: UserBean,
    val itemDataList: List<DataItem>,
    val banner: Banner,
    val followList: List<ReviewFollow>,
    val followingList: List<ReviewFollow>,
    val secretBannerText: String?,
    val activeText: String?,
    val actsCard: ActsCard?
): Serializable
