/*
 * Holds a SKU with two price fields, one text and one Long, all nullable.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class MySkuDetails(
    var originalPrice: String?,
    var priceAmountMicros: Long?,
    var sku: String?
) : Serializable
