/*
 * Holds one displayable item's text, icon name, count and VIP requirement as serializable data.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class ItemData(
    val dataType: String,
    val number: Int,
    val title: String,
    val iconName: String,
    val needVip: Boolean,
    val description: String
) : Serializable
