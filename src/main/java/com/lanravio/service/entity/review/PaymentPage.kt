/*
 * Names a page that roots the chain PaymentData, PaymentDataDetail, PaymentDataItem, PaymentItem.
 */
package com.lanravio.service.entity.review

import java.io.Serializable

data class PaymentPage(
    val name: String,
    val paymentList: List<PaymentData>
) : Serializable
