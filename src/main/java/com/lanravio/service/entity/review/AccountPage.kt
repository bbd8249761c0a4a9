/*
 * Names a tab and holds its AccountAnalyseDetail entries, each one tagged with a type.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class AccountPage(
    val tabName:String,
    val analyseList: List<AccountAnalyseDetail>
):Serializable
