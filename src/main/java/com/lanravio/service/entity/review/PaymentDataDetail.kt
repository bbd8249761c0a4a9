/*
 * Holds a section's item list; count is stored, not derived from it.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class PaymentDataDetail(
    val dataType: String,
    val itemList: List<PaymentDataItem>,
    val count: Int
) : Serializable
