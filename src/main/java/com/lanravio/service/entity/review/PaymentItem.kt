/*
 * Describes one purchasable offer with price, duration and display fields; originPrice is the only
 * var, so only it can change after construction.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class PaymentItem(
    val dataType: String,
    val iap: String,
    val offerId: String,
    val discount: Int,
    val month: Int,
    val everyMonthPrice: String,
    val number: Int,
    val title: String,
    val iconName: String,
    val needVip: Boolean,
    val description: String,
    var originPrice: String,
    val type: String
) : Serializable
