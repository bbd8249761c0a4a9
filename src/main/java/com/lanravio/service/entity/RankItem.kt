/*
 * Serializable value holding one ranked user's avatar, username and award count.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class RankItem(
        val avatar: String,
        val awards: Int,
        val username: String) : Serializable
