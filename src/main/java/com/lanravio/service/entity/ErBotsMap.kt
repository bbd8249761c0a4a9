/*
 * Groups the integer Reach and Bot counts with the Double ER value.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class ErBotsMap(
    val Reach: Int,
    val Bot: Int,
    val ER: Double
) : Serializable
