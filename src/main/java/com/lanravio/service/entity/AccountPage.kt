/*
 * Serializable bundle of account data whose fields are all non-null; Java serialization succeeds
 * only if UserBean, ErBotsMap, DataItem and QualityAudiences are Serializable too.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class AccountPage(
    val name: String,
    val userBean: UserBean,
    val erBotsMap: ErBotsMap,
    val aqsData: DataItem,
    val qualityAudiences: QualityAudiences,
    val purchaseItem: String,
    val deleteItem: String,
    val logOutItem: String
): Serializable
