/*
 * Wraps one ItemData with a type tag; AccountData and AnalyseDataDetail hold lists of these.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class AccountOtherDataDetail(
    val type: String,
    val data: ItemData
):Serializable
