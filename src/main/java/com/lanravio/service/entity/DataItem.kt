/*
 * Describes one numbered entry with an icon name, a VIP flag and a description.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class DataItem(
    val number: Int,
    val title: String,
    val iconName: String,
    val needVip: Boolean,
    val description: String
) : Serializable
