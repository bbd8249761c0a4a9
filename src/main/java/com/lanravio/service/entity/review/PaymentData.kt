/*
 * Wraps one payment section, pairing a type string with its detail.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class PaymentData(
    val type: String,
    val data: PaymentDataDetail
) : Serializable
