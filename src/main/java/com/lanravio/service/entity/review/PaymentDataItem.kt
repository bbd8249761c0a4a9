/*
 * Pairs a type string with one PaymentItem inside a detail's item list.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class PaymentDataItem(
    val type: String,
    val data: PaymentItem
) : Serializable
