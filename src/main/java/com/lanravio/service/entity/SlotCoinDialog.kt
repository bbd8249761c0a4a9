/*
 * Serializable coin-offer record; googlePrice and isSelect are mutable, and because data-class
 * equality includes them, changing either alters equals and hashCode.
 */
package com.lanravio.service.entity

import java.io.Serializable

data class SlotCoinDialog(
        val offerId: String,

        val offerIdForGp: String,

        val iap: String,

        val coins: Int,

        val spins: Int,

        val bet: Int,

        val title: String,

        val introduction: String,

        val buttonText: String,

        val moreCoinsText: String?,

        var googlePrice: String,

        val discount: Int,

        var isSelect: Boolean
) : Serializable
