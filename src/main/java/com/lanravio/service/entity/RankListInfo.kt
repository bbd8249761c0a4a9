/*
 * Serializable ranking list: a title, a description and ordered RankItem entries.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class RankListInfo(
        val title: String,
        val description: String,
        val rankListUserList: List<RankItem>) : Serializable
