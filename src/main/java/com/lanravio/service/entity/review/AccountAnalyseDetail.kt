/*
 * Pairs a type string with one AccountData; serialization works because AccountData is also
 * Serializable.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class AccountAnalyseDetail(
    val type: String,
    val data: AccountData
):Serializable
